/*
 * Drives the screens under Robolectric against ForumServer on the loopback address. fill seeds two
 * users, logs in moderator ann, and adds a twelve-message conversation, one forum, one topic and
 * two posts, then points forum_url at the server. Background work runs inline, and results wait on
 * the paused main looper until idle() or an activity lifecycle step runs them. The helpers open
 * started activities, return their results, read list rows and fill or click the latest alert
 * dialog.
 */
package com.syledor.tapatalksevenforums.activity.forum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import android.app.*;
import android.content.Intent;
import android.preference.*;
import android.view.*;
import android.widget.*;

import com.syledor.tapatalksevenforums.activity.R;

import forum.ForumServer;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {
	ForumServer forum = new ForumServer();

	@Before
	public void fill() throws Exception {
		// doInBackground runs at once on the calling thread, while onPostExecute still waits in
		// the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		forum.users.putAll(Map.of("ann", "pw", "bob", "pw"));
		forum.moderators.add("ann");
		forum.user = "ann";
		// split("") yields twelve one-letter messages, enough for two pages of ten.
		forum.conversation("Hello", "abcdefghijkl".split(""));
		forum.forums.add(Map.of("forum_id", "f", "forum_name", "Archive"));
		// This is a mutable copy, because m_move_topic writes forum_name into it.
		forum.topics.add(new HashMap<>(Map.of("topic_id", "t", "topic_title", "Old", "topic_author_name", "bob", "forum_name", "News")));
		forum.posts.add(Map.of("post_content", "Spam", "post_author_name", "bob"));
		forum.posts.add(Map.of("post_content", "Typo", "post_author_name", "ann"));
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("forum_url", forum.start()).commit();
	}

	static void idle() {
		ShadowLooper.idleMainLooper();
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T next(Activity activity) throws Exception {
		Intent intent = shadowOf(activity).peekNextStartedActivity();
		return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	static void back(Activity parent, Activity child) {
		idle();
		assertTrue(child.isFinishing());
		// Hands the child's result code and intent to the parent as if the child had returned.
		shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivity(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		idle();
	}

	static void send(Activity parent, int item, String... texts) throws Exception {
		shadowOf(parent).clickMenuItem(item);
		Activity activity = next(parent);
		int[] fields = { R.id.names, R.id.subject, R.id.text };
		// texts fill names, subject and text in that order; when fewer texts are given, the later
		// fields are left untouched.
		for (int i = 0; i < texts.length; i++)
			((EditText) activity.findViewById(fields[i])).setText(texts[i]);
		activity.findViewById(R.id.send).performClick();
		back(parent, activity);
	}

	static ListView list(Activity activity) {
		View view = activity.findViewById(android.R.id.content);
		while (!(view instanceof ListView))
			view = ((ViewGroup) view).getChildAt(0);
		return (ListView) view;
	}

	static String rows(Activity activity) {
		List<Object> rows = new ArrayList<>();
		for (int i = 0; i < list(activity).getCount(); i++)
			rows.add(list(activity).getItemAtPosition(i));
		return rows.toString();
	}

	static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.page_text)).getText() + " "
				+ ((TextView) activity.findViewById(R.id.post_text)).getText() + " " + list(activity).getCount();
	}

	static AlertDialog latest() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static int longClick(Activity activity, int row, int... actions) {
		ListView list = list(activity);
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
		// Counts the menu items before clicking. Each action index clicks an item of whichever
		// dialog is latest, so a second index lands in the submenu opened by the first.
		int offered = shadowOf(latest()).getItems().length;
		for (int action : actions)
			shadowOf(latest()).clickOnItem(action);
		idle();
		return offered;
	}

	static void ok(String... texts) {
		for (int i = 0; i < texts.length; i++)
			((EditText) shadowOf(latest()).getView().getFocusables(0).get(i)).setText(texts[i]);
		latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void newConversationThenItsPagesReplyAndInvite() throws Exception {
		TabConvActivity conversations = start(TabConvActivity.class, null);
		send(conversations, 0, "ann, bob", "Plans", "Hi");
		assertEquals("[Hello, Plans]", rows(conversations));
		list(conversations).performItemClick(null, 0, 0);
		TabConvDetailActivity conversation = next(conversations);
		// Page 0 asked for indexes 0 to 9, giving 10 of the 12 rows and (12+9)/10 = 2 pages.
		assertEquals("1/2 pages 12 messages 10", title(conversation));
		// Drawing row 9, the last one, fetches indexes 10 to 19, of which only 2 exist.
		list(conversation).getAdapter().getView(9, null, null);
		idle();
		assertEquals("2/2 pages 12 messages 12", title(conversation));
		send(conversation, 1, "", "", "Thanks");
		// The test expects the reply to bring the count to 13 messages and the list back to page
		// 1.
		assertEquals("1/2 pages 13 messages 10", title(conversation));
		send(conversation, 2, "bob");
		assertEquals(List.of("bob"), forum.participants.get("c0"));
	}

	@Test
	public void backDuringLoadingDropsTheDeletedList() {
		TabDeleteActivity deleted = Robolectric.buildActivity(TabDeleteActivity.class).create().get();
		// The test expects a back key on the latest dialog to leave the list empty once the queued
		// answers run.
		latest().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertEquals("[]", rows(deleted));
	}

	@Test
	public void loginThenLongClickActionsBanMoveUndeleteAndDeleteAllPosts() throws Exception {
		forum.user = null;
		TabDeleteActivity deleted = start(TabDeleteActivity.class, null);
		// The first load is refused because no user is set. ok then answers the dialog that
		// follows, and a wrong password only produces a toast.
		ok("ann", "bad");
		assertEquals("Wrong name or password", ShadowToast.getTextOfLatestToast());
		ok("ann", "pw");
		// Row 0 is the topic, with three actions; row 1 is a post with two actions, where action 0
		// is Ban.
		assertEquals(3, longClick(deleted, 0));
		assertEquals(2, longClick(deleted, 1, 0));
		ok("spam");
		// Ban sends mode 1, which only adds bob to banned and deletes nothing.
		assertEquals(Set.of("bob"), forum.banned);
		longClick(deleted, 0, 0, 1);
		MoveTopicActivity move = next(deleted);
		list(move).performItemClick(null, 0, 0);
		back(deleted, move);
		assertEquals("[Old - Archive - bob, Spam - bob, Typo - ann]", rows(deleted));
		// Moderate, then Undelete: the topic leaves the server's list, and the reload shows only
		// the posts.
		longClick(deleted, 0, 0, 0);
		assertEquals("[Spam - bob, Typo - ann]", rows(deleted));
		// Delete all posts on bob's post: mode 2 removes all his topics and posts on the server,
		// which the list shows after menu item 6.
		longClick(deleted, 0, 1);
		ok();
		shadowOf(deleted).clickMenuItem(6);
		idle();
		assertEquals("[Typo - ann]", rows(deleted));
	}

	@Test
	public void lightThemeSettingMakesScreensBlueLight() {
		((CheckBoxPreference) start(TapPreferenceActivity.class, null).findPreference("isLightTheme")).setChecked(true);
		// Checking the box stores isLightTheme, which the next screen reads before super.onCreate.
		assertEquals(R.style.BlueLight, start(TabConvActivity.class, null).getThemeResId());
	}

	/** The start example: each launcher screen, conversations and deleted list, loads and shows its rows. */
	@Test
	public void start() throws Exception {
		List<String> shown = new ArrayList<>();
		// Opens every launcher activity in turn and records its rows; the expected order is the
		// conversations first, then the deleted list.
		for (android.content.pm.ResolveInfo screen : RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0))
			shown.add(rows(start((Class<Activity>) Class.forName(screen.activityInfo.name), null)));
		System.out.println(shown);
		assertEquals("[[Hello], [Old - News - bob, Spam - bob, Typo - ann]]", shown.toString());
		// The latest alert dialog must not be left showing once loading ends.
		assertFalse(latest().isShowing());
	}
}
