/*
 * Declares an abstract Gson TypeAdapterFactory with no body, so a concrete subclass must supply
 * create.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.TypeAdapterFactory;

public abstract class AdapterFactory implements TypeAdapterFactory {
}
