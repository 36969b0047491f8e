/*
 * Two mailbox kinds, which EnumSwitchMap numbers as recieve 1 and send 2.
 */
package unnamed;

/**
 * 邮箱类型
 *
 */
public enum MailBoxType {
	recieve, send
}
