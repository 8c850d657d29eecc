/*
 * Default JsonProvider behaviour for trees built from java.util List and Map. Type tests are
 * instanceof checks, conversions are unchecked casts, and map lookup goes through toMap. clone
 * deep-copies by Java serialization.
 */
package com.jayway.jsonpath.spi.impl;

import java.util.List;
import java.util.Map;

import com.jayway.jsonpath.spi.JsonProvider;

import org.apache.commons.lang.SerializationUtils;

public abstract class AbstractJsonProvider implements JsonProvider {

    @Override
    public boolean isContainer(Object obj) {
        return isList(obj) || isMap(obj);
    }

    @Override
    public boolean isList(Object obj) {
        return obj instanceof List;
    }

    @Override
    public boolean isMap(Object obj) {
        return obj instanceof Map;
    }

    @Override
    public List<Object> toList(Object obj) {
        // An unchecked cast: a non-List argument throws ClassCastException, so isList should be
        // checked first.
        return (List<Object>) obj;
    }

    @Override
    public Map<String, Object> toMap(Object obj) {
        return (Map<String, Object>) obj;
    }

    public Object clone(Object obj) {
        // The value must implement Serializable, or the cast throws ClassCastException; the copy
        // comes from a full serialize and deserialize round trip.
        return SerializationUtils.clone((java.io.Serializable) obj);
    }

    @Override
    public Object getMapValue(Object obj, String key) {
        return toMap(obj).get(key);
    }

}
