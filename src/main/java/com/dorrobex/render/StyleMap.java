/*
 * Holds style properties in insertion order, so toString lists them as they were put; putting a
 * name again replaces its value but keeps its place.
 */
package com.dorrobex.render;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Style properties by their camelCase names, as "boxShadow". */
public class StyleMap {

	private final Map<String, Object> values = new LinkedHashMap<>();

	public boolean has(String name) {
		return values.containsKey(name);
	}

	public Object get(String name) {
		return values.get(name);
	}

	public Object read(String name) {
		return get(name);
	}

	public StyleMap put(String name, Object value) {
		values.put(name, value);
		return this;
	}

	/**
	 * A live view of the map: removing a key from it removes the property.
	 */
	public Set<String> keys() {
		return values.keySet();
	}

	public StyleMap newEmpty() {
		return new StyleMap();
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
