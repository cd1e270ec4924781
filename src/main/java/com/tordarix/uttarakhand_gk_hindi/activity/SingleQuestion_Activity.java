/*
 * Shows a numbered range of GK quiz questions with their answers in a RecyclerView, with a bottom
 * banner ad. onCreate reads the range and action from the intent extras and then calls setdata.
 * setdata decrypts the chapter content from the cipher database, parses its "Single" array with
 * Gson and keeps indices fromIndex up to toIndex. It then inserts an ad row before every six
 * questions. The options menu toggles answer visibility on the same questionList the adapter
 * holds.
 */
package com.tordarix.uttarakhand_gk_hindi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordarix.uttarakhand_gk_hindi.R;
import com.tordarix.uttarakhand_gk_hindi.Utility.AppConstants;
import com.tordarix.uttarakhand_gk_hindi.Utility.CommonFunction;
import com.tordarix.uttarakhand_gk_hindi.adapter.SingleQuestionAdapter_NativeRemoved;
import com.tordarix.uttarakhand_gk_hindi.cryptography.AESEnDecryption;
import com.tordarix.uttarakhand_gk_hindi.db.SqlLiteDbHelper;
import com.tordarix.uttarakhand_gk_hindi.model.SingleQuestion_DTO;
import com.tordarix.uttarakhand_gk_hindi.model.SingleQuestion_DTO_New;
import com.tordarix.uttarakhand_gk_hindi.preference.PreferenceConnector;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleQuestion_Activity extends AppCompatActivity {
    public static final int ITEMS_PER_AD = 8;
    /**
     * Static cipher database handle, passed with the stored key to
     * CommonFunction.InitializeSQLCipher in setdata.
     */
    public static SQLiteDatabase database;
    Toolbar toolbar;
    private String TAG = "SingleQuestion_Activity";
    Activity activity;
    private String FilePath = "";
    /**
     * The adapter holds this exact list instance, so every change is made in place, with clear and
     * addAll, never by reassigning the field.
     */
    List<SingleQuestion_DTO_New> questionList;
    private long mTimeRemaining;

    Typeface typeface;
    CountDown countDown;
    RecyclerView.Adapter adapter;


    private RecyclerView recyclerView;
    private Gson gson;
    private AdView Bottom_Ad;
    FrameLayout bottomAdContainer;


    /**
     * fromIndex (inclusive) and toIndex (exclusive) select questions by position. Bundle.getInt
     * returns 0 for a missing key, so missing extras give an empty range.
     */
    int fromIndex;
    int toIndex;
    String actionFor = "";
    SqlLiteDbHelper dbHelper;
    Dialog loadingDialog = null;
    /*******This method for Initialize and Load Banner Ad  ******/
    private void LoadAdd() {

        // Uses the same request configuration as the home screen: under-age-of-consent tag and MA
        // content cap, set before initialize.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTagForUnderAgeOfConsent(
                        RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_MA)
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.e("ad initialize-","onInitializationComplete");
            }
        });

        Bottom_Ad = new AdView(this);
        Bottom_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        bottomAdContainer.addView(Bottom_Ad);

        loadBanner();
    }

    /*******This method call from LoadAdd() to set the ad in Activity bottom position ******/
    private void loadBanner() {

        AdRequest adBottom = new AdRequest.Builder().build();
        AdSize adSize = new CommonFunction().getAdSize(activity);
        // The size must be set before loadAd.
        Bottom_Ad.setAdSize(adSize);
        Bottom_Ad.loadAd(adBottom);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so it sets the exit animation for this finishing activity.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // window : keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_singlequestion);
        activity = this;
        gson = new Gson();
        // Opened before the cipher is initialized; setdata closes it and opens a new one.
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();
        loadingDialog = AppConstants.GetDialog("Loading please wait...", activity);
        bottomAdContainer=findViewById(R.id.bottomAddView_lout);
        toolbar = findViewById(R.id.toolbar);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");
        CommonFunction.setFont(findViewById(R.id.singleroot), typeface);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        LoadAdd();

        recyclerView = findViewById(R.id.recycler_view);
        questionList = new ArrayList<>();

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The launching intent must carry extras; the file path, range bounds and action are all
        // read from them.
        Bundle extras = getIntent().getExtras();
        FilePath = extras.getString(AppConstants.SINGLE_FILE_PATH);
        fromIndex = extras.getInt(AppConstants.FROM);
        toIndex = extras.getInt(AppConstants.TO);
        actionFor = extras.getString(AppConstants.ACTION_FOR);
        // The toolbar title is derived from the action value.
        String title = AppConstants.getTitle(actionFor, activity);

        TextView textViewToolBarTitle = toolbar.findViewById(R.id.toolbar_title);
        textViewToolBarTitle.setText(title);
        textViewToolBarTitle.setTypeface(typeface);

        Log.e("Path---", "-->" + FilePath);

        // Runs last, after the RecyclerView and its layout manager are ready.
        setdata();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show_answer, menu);


        return true;
    }

    @Override
    protected void onDestroy() {
        dbHelper.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                SingleQuestion_Activity.this.finish();
                break;
            case R.id.action_select_answer:
                // The checked state records whether answers are shown. Every row, ad rows
                // included, gets the same flag, and then one notifyDataSetChanged redraws the
                // list.
                if (item.isChecked()) {
                    item.setChecked(false);
                    for (int i = 0; i < questionList.size(); i++) {
                        if (questionList.get(i) instanceof SingleQuestion_DTO_New) {
                            questionList.get(i).setAnswerVisible(false);
                        }
                    }

                } else {
                    item.setChecked(true);

                    for (int i = 0; i < questionList.size(); i++) {
                        if (questionList.get(i) instanceof SingleQuestion_DTO_New) {
                            questionList.get(i).setAnswerVisible(true);
                        }
                    }
                }
                // adapter is never null here, because setdata assigns it before anything can fail.
                adapter.notifyDataSetChanged();
                break;

        }


        return super.onOptionsItemSelected(item);
    }

    private void setdata(){
        // The adapter gets this list itself, so visibility changes made through
        // questionList show up after notifyDataSetChanged(). It is set before any content is
        // read, so the answers item works whatever the list holds.
        adapter = new SingleQuestionAdapter_NativeRemoved(activity, questionList);

        recyclerView.setAdapter(adapter);
        try {

            // Initializes SQLCipher with the stored key, then reopens the helper so the reads
            // below use that key.
            String key = PreferenceConnector.readString(activity, "AKBEDYbcd", "");
            CommonFunction.InitializeSQLCipher(activity, database, key);
            dbHelper.close();
            dbHelper = new SqlLiteDbHelper(this);
            dbHelper.openDataBase();

            // Index 0 of this list is used as the key and index 1 as the IV for decryption.
            ArrayList<String> arrayList =  dbHelper.Get_IvrKey(activity);

            String iv1 = arrayList.get(1);
            String key1 = arrayList.get(0);

            InputStream json = dbHelper.Get_ChapterDeatil(activity);
            // Decrypts the chapter stream into JSON text using that IV and key.
            String content = AESEnDecryption.decryptStrAndFromBase64(iv1, key1, json);
            // An empty decryption result leaves the list empty.
            if (!content.equals("")) {
                JSONObject obj = new JSONObject(content);
                JSONArray subjectArray = null;
                // For any other actionFor, subjectArray stays null; "" + null is the text "null",
                // which Gson reads as a null list, so size() throws and the catch says so.
                if (actionFor.equals(AppConstants.GK_QUIZ)) {
                    // A missing "Single" key throws JSONException, which the catch turns into the
                    // toast.
                    subjectArray = obj.getJSONArray("Single");
                }
                List<SingleQuestion_DTO> questionListTemp = gson.fromJson("" + subjectArray, new TypeToken<List<SingleQuestion_DTO>>() {
                }.getType());

                List<SingleQuestion_DTO> listToAdd = new ArrayList<>();


                // Keeps positions in [fromIndex, toIndex). For example, fromIndex 10 and toIndex
                // 20 keep items 10 to 19; a toIndex past the end stops at the last item, and
                // fromIndex >= toIndex keeps none.
                for (int i = 0; i < questionListTemp.size(); i++) {
                    if (i >= fromIndex && i < toIndex) {
                        listToAdd.add(questionListTemp.get(i));
                    }
                }
                for (int i = 0; i < listToAdd.size(); i++) {
                    SingleQuestion_DTO rowcontent = listToAdd.get(i);

                    SingleQuestion_DTO_New quizQuestions_dto = new SingleQuestion_DTO_New();

                    quizQuestions_dto.setAnswerVisible(rowcontent.isAnswerVisible());
                    quizQuestions_dto.setAnswer(rowcontent.getAnswer());
                    quizQuestions_dto.setQuestion(rowcontent.getQuestion());

                    // viewType 1 marks a question row; viewType 2, used below, marks an ad row.
                    quizQuestions_dto.setViewType(1);
                    questionList.add(quizQuestions_dto);
                }
                List<SingleQuestion_DTO_New> quizQuestions_dto_temp = new ArrayList<>();

                // an ad row before every 6 questions
                for (int i = 0; i < questionList.size(); i++) {
                    // Adds an ad row before questions 0, 6, 12 and so on. For example, 10
                    // questions become 12 rows: ad, 1 to 6, ad, 7 to 10.
                    if (i % 6 == 0 || i == 0) {
                        SingleQuestion_DTO_New quizQuestions_dto = new SingleQuestion_DTO_New();
                        quizQuestions_dto.setViewType(2);
                        quizQuestions_dto_temp.add(quizQuestions_dto);
                    }


                    SingleQuestion_DTO_New quizQuestions_obj = new SingleQuestion_DTO_New();
                    SingleQuestion_DTO_New rowz = questionList.get(i);

                    quizQuestions_obj.setAnswerVisible(rowz.isAnswerVisible());
                    quizQuestions_obj.setAnswer(rowz.getAnswer());
                    // Numbering restarts at 1 for every range, so with fromIndex 10 the first row
                    // reads "1. " rather than "11. ".
                    quizQuestions_obj.setQuestion(i + 1 + ". " + rowz.getQuestion());
                    quizQuestions_obj.setViewType(1);
                    quizQuestions_dto_temp.add(quizQuestions_obj);

                }
                // Replaces the contents in place, so the adapter's reference stays valid.
                questionList.clear();
                questionList.addAll(quizQuestions_dto_temp);
                quizQuestions_dto_temp.clear();


                adapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            // Any failure in decrypting, parsing or reading the database ends up here; the user
            // sees a toast and the list stays as it was filled so far.
            e.printStackTrace();
            Toast.makeText(activity, "Could not load the questions", Toast.LENGTH_SHORT).show();
        }

    }
    /*******Countdown timer that cancels the activity's timer when it finishes ******/
    public class CountDown extends CountDownTimer {
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            try {
                countDown.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

    }


}
