/*
 * Keeps the withdrawal amount field to a decimal amount while the user types, rewriting the
 * field's text and cursor from onTextChanged. The other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cloud.habit.app.activity.wallet.DepositActivity;

public final class DepositAmountWatcher implements TextWatcher
{
    final DepositActivity depositActivity;

    public DepositAmountWatcher(DepositActivity depositActivity)
    {
        this.depositActivity = depositActivity;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // 删除“.”后面超过2位后的数据
        if (s.toString().contains("."))
        {
            // Counts the digits after the dot. For "12.345" this is (6 - 1) - 2 = 3 > 2, so the
            // text becomes "12.34" and the cursor moves to its end.
            if ((s.length() - 1) - s.toString().indexOf(".") > 2)
            {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                DepositActivity.getTvdeposit(depositActivity).setText(s);
                DepositActivity.getTvdeposit(depositActivity).setSelection(s.length());
            }
        }

        // 如果输入内容只有"."，前面补0
        if (s.toString().trim().equals("."))
        {
            // A lone dot becomes "0." with the cursor at index 2, after the dot. The local s then
            // holds "0.", which the next check leaves alone.
            s = "0" + s;
            DepositActivity.getTvdeposit(depositActivity).setText(s);
            DepositActivity.getTvdeposit(depositActivity).setSelection(2);
        }

        // 以0开头且第二个字符不是"."时只保留0
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1)
        {
            // Checks the character after a leading zero: "05" is cut back to "0", while "0.5" is
            // kept.
            if (!s.toString().substring(1, 2).equals("."))
            {
                DepositActivity.getTvdeposit(depositActivity).setText(s.subSequence(0, 1));
                DepositActivity.getTvdeposit(depositActivity).setSelection(1);
            }
        }
    }
}
