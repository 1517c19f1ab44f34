/*
 * Wraps a conversation struct from the server. getId reads conv_id, and the subject serves as the
 * list text. Being Serializable lets it travel as the conv intent extra.
 */
package com.syledor.tapatalksevenforums.bean;

import java.io.Serializable;
import java.util.HashMap;

public class Conversation implements Serializable {
	private HashMap map;

	public Conversation(HashMap map) {
		this.map = map;
	}

	public Object getId() {
		return map.get("conv_id");
	}

	public String toString() {
		return (String) map.get("conv_subject");
	}
}
