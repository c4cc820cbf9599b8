/*
 * Simple XML mapping for a Photo element. The Url child is required, and other children are
 * ignored.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Photo", strict = false)
public class Photo {

    @Element(name = "Url", required = true)
    public String Url;

}
