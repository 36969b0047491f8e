/*
 * ContentObserver that, on each change notification, queries unread inbox messages newest first.
 * When the newest one comes from one fixed sender, the first run of digits in its body is written
 * into the given EditText. Callbacks arrive on the Handler passed to the constructor.
 */
package unnamed;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <br>
 * 功能简述: 短信内容变化监听器 <br>
 * 功能详细描述: 监听短信内容, 得到新收到的短信验证码, 并将该验证码显示本APP的验证码输入文本框
 */
public class SmsCodeObserver extends ContentObserver {
    private Activity activity = null;
    private String code = "";
    private EditText input = null;

    public SmsCodeObserver(Activity activity, Handler handler, EditText input) {
        super(handler);
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        // managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
        cursor = this.activity.managedQuery(
                Uri.parse("content://sms/inbox"),
                new String[]{"_id", "address", "body", "read"},
                "read=?",
                new String[]{
                        "0"
                },

                "date desc");
        if (cursor != null) {
            cursor.moveToFirst();
            // Only the first row is checked, which is the newest unread message by date.
            if (cursor.moveToFirst()) {
                String seNumber = cursor.getString(cursor.getColumnIndex("address"));// 发送方号码
                // A message from any other sender leaves the input unchanged.
                if ("10690000000000000".equals(seNumber)) {
                    String body = cursor.getString(cursor
                            .getColumnIndex("body"));
                    // The first run of digits is taken, so "code 1234, valid 5 min" yields "1234".
                    // Later digits in the body are not part of the code.
                    Pattern pattern = Pattern.compile("[0-9]+");
                    Matcher matcher = pattern.matcher(body.toString());
                    // When the body has no digits, the field is cleared to an empty string.
                    code = matcher.find() ? matcher.group() : "";
                    input.setText(code);
                }
            }
        }
    }
}
