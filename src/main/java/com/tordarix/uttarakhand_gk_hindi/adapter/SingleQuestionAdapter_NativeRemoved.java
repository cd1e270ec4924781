/*
 * Binds a list of question rows to a RecyclerView, choosing each row's layout from the row's own
 * viewType. Type 2 builds a full-width banner inside an inflated container, and every other type
 * inflates a question row. The list is held by reference, so the caller changes rows (such as
 * answerVisible) and asks the adapter to rebind. Binding only fills question rows and sets the
 * answer's visibility from the row's flag.
 */
package com.tordarix.uttarakhand_gk_hindi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tordarix.uttarakhand_gk_hindi.R;
import com.tordarix.uttarakhand_gk_hindi.Utility.CommonFunction;
import com.tordarix.uttarakhand_gk_hindi.model.SingleQuestion_DTO_New;

import java.util.List;

/**
 * Question rows (viewType 1) with their answers shown while answerVisible, and banner rows
 * (viewType 2).
 */
public class SingleQuestionAdapter_NativeRemoved extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only this value is checked, so any other viewType, including 0 from a row whose type was
     * never set, is laid out as a question.
     */
    private static final int VIEW_TYPE_AD = 2;
    private final Activity activity;
    private final List<SingleQuestion_DTO_New> questionList;

    public SingleQuestionAdapter_NativeRemoved(Activity activity, List<SingleQuestion_DTO_New> questionList) {
        this.activity = activity;
        this.questionList = questionList;
    }

    /**
     * Caches the two text views once per inflated row, so rebinding a recycled row skips the view
     * lookups.
     */
    static class QuestionHolder extends RecyclerView.ViewHolder {
        final TextView txt_question;
        final TextView txt_answer;

        QuestionHolder(View view) {
            super(view);
            txt_question = view.findViewById(R.id.txt_question);
            txt_answer = view.findViewById(R.id.txt_answer);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return questionList.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == VIEW_TYPE_AD) {
            // Built as the screens build their banners.
            FrameLayout adContainer = (FrameLayout) inflater.inflate(R.layout.row_ad, parent, false);
            AdView adView = new AdView(activity);
            adView.setAdUnitId(activity.getResources().getString(R.string.banner_ad_unit_id));
            // The banner is added to its container before its size is set and the ad is requested.
            // The size is the anchored adaptive banner for the screen width in dp, from
            // CommonFunction.getAdSize.
            adContainer.addView(adView);
            adView.setAdSize(new CommonFunction().getAdSize(activity));
            adView.loadAd(new AdRequest.Builder().build());
            // Banner rows need nothing at bind time, so a bare anonymous holder is enough;
            // onBindViewHolder skips it because it is not a QuestionHolder.
            return new RecyclerView.ViewHolder(adContainer) {
            };
        }
        return new QuestionHolder(inflater.inflate(R.layout.row_question, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionHolder) {
            SingleQuestion_DTO_New row = questionList.get(position);
            QuestionHolder questionHolder = (QuestionHolder) holder;
            questionHolder.txt_question.setText(row.getQuestion());
            questionHolder.txt_answer.setText(row.getAnswer());
            // GONE rather than INVISIBLE, so a hidden answer takes no space. Both states are set
            // on every bind because a recycled holder keeps the last row's visibility.
            questionHolder.txt_answer.setVisibility(row.isAnswerVisible() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }
}
