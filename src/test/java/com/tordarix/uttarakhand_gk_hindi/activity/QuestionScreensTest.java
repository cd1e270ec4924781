/*
 * Robolectric tests for the question flow. They check the set list's title and the extras it
 * passes on a tap, and the question screen's banner, keep-screen-on flag, empty list and answer
 * toggle. They also check how the question adapter binds question and banner rows. Activities are
 * built from intents carrying the extras Chapter_List sends, and adapter rows are built with the
 * row helper, so the adapter is tested without any question bank content.
 */
package com.tordarix.uttarakhand_gk_hindi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.tordarix.uttarakhand_gk_hindi.R;
import com.tordarix.uttarakhand_gk_hindi.Utility.AppConstants;
import com.tordarix.uttarakhand_gk_hindi.adapter.SingleQuestionAdapter_NativeRemoved;
import com.tordarix.uttarakhand_gk_hindi.model.SingleQuestion_DTO_New;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionScreensTest {

    /**
     * Both screens show their title in a custom toolbar_title view, so this reads that view rather
     * than the action bar title.
     */
    private static String toolbarTitle(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void chapterListOpensTheSetsQuestions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Chapter_List.class)
                .putExtra(AppConstants.ACTION_FOR, AppConstants.GK_QUIZ);
        Chapter_List activity = Robolectric.buildActivity(Chapter_List.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(activity.getString(R.string.gk_quiz), toolbarTitle(activity));
        String[] sets = activity.getResources().getStringArray(R.array.question_sets);
        ListView list = activity.findViewById(R.id.chapter_list);
        assertEquals(sets.length, list.getAdapter().getCount());

        // Item 1 is the second set, so the window must be 20 to 40 and the set name must be
        // sets[1].
        shadowOf(list).performItemClick(1);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(SingleQuestion_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(20, next.getIntExtra(AppConstants.FROM, -1));
        assertEquals(40, next.getIntExtra(AppConstants.TO, -1));
        assertEquals(AppConstants.GK_QUIZ, next.getStringExtra(AppConstants.ACTION_FOR));
        assertEquals(sets[1], next.getStringExtra(AppConstants.SINGLE_FILE_PATH));
        assertEquals(R.anim.pull_in_left, shadow.getPendingTransitionEnterAnimationResourceId());

        // Back must finish the screen and replace the pending enter animation with the reverse
        // slide.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.pull_in_right, shadow.getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void questionScreenStartsWithNoHiddenContentAndTogglesAnswers() {
        // FROM and TO match what a tap on the second set of Chapter_List sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleQuestion_Activity.class)
                .putExtra(AppConstants.ACTION_FOR, AppConstants.GK_QUIZ)
                .putExtra(AppConstants.SINGLE_FILE_PATH, "set")
                .putExtra(AppConstants.FROM, 20).putExtra(AppConstants.TO, 40);
        SingleQuestion_Activity activity = Robolectric.buildActivity(SingleQuestion_Activity.class, intent).setup().get();
        assertEquals(AppConstants.getTitle(AppConstants.GK_QUIZ, activity), toolbarTitle(activity));
        assertTrue(((FrameLayout) activity.findViewById(R.id.bottomAddView_lout)).getChildAt(0) instanceof AdView);
        // The window attributes must include FLAG_KEEP_SCREEN_ON while the screen is open.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The question bank stays hidden: the decoder gives no content, so the list is empty.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        MenuItem answers = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_select_answer);
        // Each selection of the answers item must flip its checked state, starting from unchecked.
        activity.onOptionsItemSelected(answers);
        assertTrue(answers.isChecked());
        activity.onOptionsItemSelected(answers);
        assertFalse(answers.isChecked());

        // The toolbar's home item must finish the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds one row with every field set, so a test chooses the view type and the answer
     * visibility directly.
     */
    private static SingleQuestion_DTO_New row(int viewType, String question, String answer, boolean answerVisible) {
        SingleQuestion_DTO_New row = new SingleQuestion_DTO_New();
        row.setViewType(viewType);
        row.setQuestion(question);
        row.setAnswer(answer);
        row.setAnswerVisible(answerVisible);
        return row;
    }

    @Test
    public void adapterShowsQuestionsAnswersWhileVisibleAndBanners() {
        // Only ACTION_FOR is passed, because the activity serves here just as the context and as
        // the RecyclerView parent for the adapter.
        SingleQuestion_Activity activity = Robolectric.buildActivity(SingleQuestion_Activity.class,
                new Intent().putExtra(AppConstants.ACTION_FOR, AppConstants.GK_QUIZ)).setup().get();
        List<SingleQuestion_DTO_New> rows = new ArrayList<>();
        // Row 0 is a banner with no text; rows 1 and 2 are questions, with the answer hidden in
        // row 1 and shown in row 2.
        rows.add(row(2, null, null, false));
        rows.add(row(1, "1. Q", "A", false));
        rows.add(row(1, "2. R", "B", true));
        SingleQuestionAdapter_NativeRemoved adapter = new SingleQuestionAdapter_NativeRemoved(activity, rows);
        RecyclerView parent = activity.findViewById(R.id.recycler_view);

        // The holder is created from the row's own view type, so type 2 must yield the ad
        // container with an AdView as its first child.
        RecyclerView.ViewHolder ad = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        assertTrue(((ViewGroup) ad.itemView).getChildAt(0) instanceof AdView);

        RecyclerView.ViewHolder question = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(question, 1);
        TextView text = question.itemView.findViewById(R.id.txt_question);
        TextView answer = question.itemView.findViewById(R.id.txt_answer);
        assertEquals("1. Q", text.getText().toString());
        assertEquals(View.GONE, answer.getVisibility());
        // Rebinding the same holder to row 2 checks that both the text and the visibility are
        // reset, as a recycled holder needs.
        adapter.bindViewHolder(question, 2);
        assertEquals("2. R", text.getText().toString());
        assertEquals("B", answer.getText().toString());
        assertEquals(View.VISIBLE, answer.getVisibility());
    }
}
