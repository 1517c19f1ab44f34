/*
 * Serves XML-RPC on the loopback address from in-memory collections that the tests fill; start
 * binds a free port and returns its URL. Every reply carries result, with result_text added on
 * refusal, and any m_ method is refused unless user is a moderator.
 */
package forum;

import java.net.InetAddress;
import java.util.*;

import org.apache.xmlrpc.webserver.WebServer;

/** Stands in for the forum server: XML-RPC on 127.0.0.1, its data in memory, filled by the tests. */
public class ForumServer {
	public Map<String, String> users = new HashMap<>();
	public Set<Object> moderators = new HashSet<>(), banned = new HashSet<>();
	public List<Map<String, Object>> conversations = new ArrayList<>(), forums = new ArrayList<>(), topics = new ArrayList<>(), posts = new ArrayList<>();
	public Map<Object, List<Object>> messages = new HashMap<>(), participants = new HashMap<>();
	public Object user;
	private WebServer server = new WebServer(0, InetAddress.getLoopbackAddress());

	public String start() throws Exception {
		server.getXmlRpcServer().setHandlerMapping(method -> request -> {
			Object[] p = new Object[request.getParameterCount()];
			for (int i = 0; i < p.length; i++)
				p[i] = request.getParameter(i);
			return answer(method, p);
		});
		server.start();
		return "http://127.0.0.1:" + server.getPort() + "/";
	}

	public String conversation(Object subject, Object... texts) {
		String id = "c" + conversations.size();
		conversations.add(Map.of("conv_id", id, "conv_subject", subject));
		messages.put(id, new ArrayList<>(List.of(texts)));
		return id;
	}

	private synchronized Map<String, Object> answer(String method, Object[] p) {
		Map<String, Object> answer = new HashMap<>();
		String refusal = null;
		boolean create = method.startsWith("new");
		if (method.startsWith("m_") && !moderators.contains(user))
			refusal = "Not a moderator";
		else switch (method) {
		case "login":
			if (banned.contains(p[0]) || !p[1].equals(users.get(p[0])))
				refusal = "Wrong name or password";
			else
				user = p[0];
			break;
		case "get_conversations":
			answer.put("list", conversations.toArray());
			break;
		case "get_conversation":
			List<Object> all = messages.get(p[0]);
			answer.put("total_message_num", all.size());
			answer.put("list", all.subList((Integer) p[1], Math.min((Integer) p[2] + 1, all.size())).stream()
					.map(text -> Map.of("msg_content", text)).toArray());
			break;
		case "new_conversation":
		case "invite_participant":
			List<Object> names = List.of((Object[]) p[0]);
			if (!users.keySet().containsAll(names))
				refusal = "Unknown name";
			else if (create && (p[1].equals("") || p[2].equals("")))
				refusal = "Empty subject or text";
			else
				participants.computeIfAbsent(create ? conversation(p[1], p[2]) : p[1], id -> new ArrayList<>()).addAll(names);
			break;
		case "reply_conversation":
			if (p[1].equals(""))
				refusal = "Empty text";
			else
				messages.get(p[0]).add(p[1]);
			break;
		case "m_get_delete_topic":
			answer.put("topics", topics.toArray());
			break;
		case "m_get_delete_post":
			answer.put("posts", posts.toArray());
			break;
		case "m_undelete_topic":
			topics.removeIf(topic -> topic.get("topic_id").equals(p[0]));
			break;
		case "get_forum":
			answer.put("list", forums.toArray());
			break;
		case "m_move_topic":
			for (Map<String, Object> forum : forums)
				for (Map<String, Object> topic : topics)
					if (topic.get("topic_id").equals(p[0]) && forum.get("forum_id").equals(p[1]))
						topic.put("forum_name", forum.get("forum_name"));
			break;
		case "m_ban_user":
			banned.add(p[0]);
			if (p[1].equals(2)) {
				topics.removeIf(topic -> topic.get("topic_author_name").equals(p[0]));
				posts.removeIf(post -> post.get("post_author_name").equals(p[0]));
			}
		}
		answer.put("result", refusal == null);
		if (refusal != null)
			answer.put("result_text", refusal);
		return answer;
	}
}
