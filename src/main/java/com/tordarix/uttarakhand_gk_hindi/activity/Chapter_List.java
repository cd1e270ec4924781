/*
 * Shows the question-set names from a string array in a list. A tap opens the question screen for
 * that set, passing the set name, a 20-question index window and the caller's ACTION_FOR through
 * intent extras. The ACTION_FOR extra read at creation picks the toolbar title and is also
 * forwarded unchanged, so the question screen sees the same quiz kind.
 */
package com.tordarix.uttarakhand_gk_hindi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordarix.uttarakhand_gk_hindi.R;
import com.tordarix.uttarakhand_gk_hindi.Utility.AppConstants;

/**
 * Lists the question sets; set i opens questions 20·i up to 20·(i+1) in SingleQuestion_Activity.
 */
public class Chapter_List extends AppCompatActivity {
    Activity activity;
    String actionFor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_list);
        activity = this;
        // This may be null when the starting intent has no such extra; getTitle then falls back to
        // the app name, and the null is forwarded as is.
        actionFor = getIntent().getStringExtra(AppConstants.ACTION_FOR);

        TextView textViewToolBarTitle = findViewById(R.id.toolbar_title);
        textViewToolBarTitle.setText(AppConstants.getTitle(actionFor, activity));

        final String[] questionSets = getResources().getStringArray(R.array.question_sets);
        ListView listView = findViewById(R.id.chapter_list);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, questionSets));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, SingleQuestion_Activity.class);
                intent.putExtra(AppConstants.SINGLE_FILE_PATH, questionSets[position]);
                // The bounds depend only on the row index, not on the set's name or content:
                // position 0 sends FROM 0 and TO 20, and position 1 sends FROM 20 and TO 40.
                intent.putExtra(AppConstants.FROM, 20 * position);
                intent.putExtra(AppConstants.TO, 20 * (position + 1));
                intent.putExtra(AppConstants.ACTION_FOR, actionFor);
                startActivity(intent);
                // This is called right after startActivity so the slide pair applies to this
                // transition; the back handler uses the mirrored pair.
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed so it replaces the transition of the finish just
        // requested, giving the reverse of the slide used when opening a set.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
