/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.syledor.tapatalksevenforums.adapter.forum;

public class ForumAdapter {
}
