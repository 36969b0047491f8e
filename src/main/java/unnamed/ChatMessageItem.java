/*
 * Plain data holder for one chat message. It carries the display time and timestamp, the sender's
 * nickname and avatar path, content that is text or an image path depending on type, and whether
 * the current user sent it.
 */
package unnamed;

public class ChatMessageItem {
	/**
	 * 消息的时间戳
	 */
	private long timestamp;
	/**
	 * 消息的时间
	 */
	private String time;
	/**
	 * 消息的昵称
	 */
	private String nickname;
	/**
	 * 消息的头像
	 */
	private String avatar;

	/**
	 * 消息的主要内容本身可能是文字可能是图片
	 */
	private String content;

	/**
	 * 消息的类型
	 */
	private int type;

	/**
	 * 消息是否是自己发送的消息
	 */
	private boolean mine = true;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * mine defaults to true, so an item whose sender is never set is laid out as the user's own
	 * message.
	 */
	public boolean isMine() {
		return mine;
	}

	public void setMine(boolean mine) {
		this.mine = mine;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * ChatMessageAdapter reads 0 as text and 1 as an image path; any other value is shown as text.
	 */
	public int getType() {
		return type;
	}
}
