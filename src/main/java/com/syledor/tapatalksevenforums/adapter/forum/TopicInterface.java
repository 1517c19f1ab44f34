/*
 * Two setters, each passing a ForumRootAdapter to the implementing class.
 */
package com.syledor.tapatalksevenforums.adapter.forum;

public interface TopicInterface {
	void setTabAdapter(ForumRootAdapter adapter);

	void setActiveAdapter(ForumRootAdapter adapter);
}
