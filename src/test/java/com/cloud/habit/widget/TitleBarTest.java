package com.cloud.habit.widget;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cloud.habit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

	@Test
	public void layoutAttributesShowTheTitleAndHideEmptyLabels() {
		View page = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_setting, null);
		TitleBar bar = (TitleBar) page.findViewById(R.id.titlebar);
		TextView title = (TextView) bar.findViewById(R.id.titlebar_tvtitle);
		assertEquals("Settings", title.getText().toString());
		assertEquals(View.GONE, bar.findViewById(R.id.titlebar_tvright).getVisibility());

		bar.setTitle("");
		assertEquals(View.GONE, title.getVisibility());
		bar.setRightText("Save");
		assertEquals(View.VISIBLE, bar.findViewById(R.id.titlebar_tvright).getVisibility());
	}
}
