/*
 * Simple XML root DocumentElement, whose Photo children sit directly under it with no wrapping
 * list element.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "DocumentElement")
public class PhotoDocument {

    @ElementList(inline=true, entry="Photo")
    public List<Photo> photos;

}
