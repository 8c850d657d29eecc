/*
 * Adapts the json-smart parser to the provider interface. Text, readers and streams all go through
 * one parser built from the Mode. New containers are json-smart's own array and object types,
 * which are a List and a Map and so pass the base class's isList and isMap checks.
 */
package com.jayway.jsonpath.spi.impl;

import com.jayway.jsonpath.InvalidJsonException;
import com.jayway.jsonpath.spi.Mode;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Map;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;
import net.minidev.json.parser.JSONParser;
import net.minidev.json.parser.ParseException;

/**
 * JsonProvider SPI implementation that uses the json-smart library.
 */
public class JsonSmartJsonProvider extends AbstractJsonProvider {

    /**
     * One parser per provider, reused by every parse call.
     */
    private JSONParser parser;
    private Mode mode;

    /**
     * Defaults to SLACK mode.
     */
    public JsonSmartJsonProvider() {
        this(Mode.SLACK);
    }

    /**
     * The parser's flags come from the mode and are fixed once, here.
     */
    public JsonSmartJsonProvider(Mode mode) {
        this.mode = mode;
        // The mode's int value is passed to the parser as its flag set.
        this.parser = new JSONParser(mode.intValue());
    }

    @Override
    public List<Object> createList() {
        return new JSONArray();
    }

    @Override
    public Object parse(String json) {
        try {
            // Parse failures are rethrown as InvalidJsonException, so callers handle one exception
            // type.
            return parser.parse(json);
        } catch (ParseException e) {
            throw new InvalidJsonException(e);
        }
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    @Override
    public Object parse(Reader jsonReader) {
        try {
            return parser.parse(jsonReader);
        } catch (ParseException e) {
            throw new InvalidJsonException(e);
        }
    }

    @Override
    public Object parse(InputStream jsonStream) {
        // The stream's bytes are decoded with the platform default charset, then parsed like any
        // other reader.
        return parse(new InputStreamReader(jsonStream));
    }

    @Override
    public String toJson(Object obj) {
        // Serializes maps, lists and plain values back to JSON text through json-smart.
        return JSONValue.toJSONString(obj);
    }

    @Override
    public Map<String, Object> createMap() {
        return new JSONObject();
    }
}
