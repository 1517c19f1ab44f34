package com.syledor.tapatalksevenforums.adapter.forum;

/** The full app's topic list; here only its class name is compared. */
public class ForumAdapter {
}
