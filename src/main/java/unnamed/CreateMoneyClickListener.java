/*
 * Click listener that starts MoneyActivity with request code 1006 and passes whether jl mode is
 * selected as the boolean checkwallet extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.habit.CreateActivity;
import com.cloud.habit.app.activity.habit.MoneyActivity;

public final class CreateMoneyClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreateMoneyClickListener(CreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// A non-null tag on the jl icon means jl mode is selected; the jl mode listener sets it
		// and the pt mode listener clears it.
		boolean checked = CreateActivity.getImgJl(activity).getTag() != null;
		Intent intent = new Intent(activity, MoneyActivity.class);
		intent.putExtra("checkwallet", checked);
		activity.startActivityForResult(intent, 1006);
	}
}
