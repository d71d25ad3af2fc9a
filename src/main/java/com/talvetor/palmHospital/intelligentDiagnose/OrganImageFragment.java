/*
 * Shows a front or back body picture for the stored sex and turns taps on body regions into an
 * OrganEntity that opens SymptomChooseActivity. The sex is kept as "setting_sex" in the
 * "setting_infos" preferences: 1 selects the sex_man icon and man images, 2 the woman ones. The
 * static sex field mirrors that preference and is copied into each OrganEntity. The flip button
 * starts a 0-to-90 degree rotation; its FlipListener toggles facingFront, calls updateSex to swap
 * the bitmap, and posts FlipBackRunnable for the 90-to-0 half. facingFront also decides which
 * organ id the chest, belly and genital regions map to.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.fragment.BaseFragment;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.view.Rotate3dAnimation;
import com.talvetor.server.entity.OrganEntity;

public class OrganImageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-visible, together with facingFront, so FlipListener and FlipBackRunnable can animate
     * and update it.
     */
    ImageView organImage;
    private ImageView sexImage;
    private Button switchButton;
    private TextView headText, neckText, upperRightText, chestText,
            upperLeftText, bellyText, genitalText, lowerLimbText;
    /**
     * True while the front picture is shown. Only FlipListener toggles it, and it is not saved, so
     * a new fragment starts on the front.
     */
    boolean facingFront = true;

    private SharedPreferences prefs;

    /**
     * Static, so one value is shared by every instance. It is reloaded from the preference in each
     * updateSex call and changed when the sex icon is tapped.
     */
    public static int sex;

    public static OrganImageFragment newInstance() {
        return new OrganImageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the child views are looked up later through getView().
        View v = inflater.inflate(R.layout.intelligent_organ_image_show, null);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() returns the inflated view only after onCreateView has returned, so the lookups
        // run here.
        initViews();

        switchButton.setOnClickListener(this);
        sexImage.setOnClickListener(this);
        headText.setOnClickListener(this);
        bellyText.setOnClickListener(this);
        chestText.setOnClickListener(this);
        genitalText.setOnClickListener(this);
        lowerLimbText.setOnClickListener(this);
        neckText.setOnClickListener(this);
        upperRightText.setOnClickListener(this);
        upperLeftText.setOnClickListener(this);

        // Fetched before updateSex, which reads the stored sex from it.
        prefs = getActivity().getSharedPreferences("setting_infos",
                Context.MODE_PRIVATE);
        updateSex();
    }

    private void initViews() {
        organImage = (ImageView) getView().findViewById(
                R.id.organ_switch_image);
        sexImage = (ImageView) getView().findViewById(R.id.sex_choose);
        switchButton = (Button) getView().findViewById(
                R.id.organ_switch_image_btn);
        headText = (TextView) getView().findViewById(R.id.head);
        neckText = (TextView) getView().findViewById(R.id.neck);
        upperRightText = (TextView) getView()
                .findViewById(R.id.upper_limb_right);
        chestText = (TextView) getView().findViewById(R.id.chest);
        upperLeftText = (TextView) getView().findViewById(R.id.upper_limb_left);
        bellyText = (TextView) getView().findViewById(R.id.belly);
        genitalText = (TextView) getView().findViewById(R.id.genital);
        lowerLimbText = (TextView) getView().findViewById(R.id.lower_limb);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void updateSex() {
        // Defaults to 1 when nothing is stored. A stored value other than 1 or 2 leaves both the
        // icon and the picture unchanged.
        sex = prefs.getInt("setting_sex", 1);
        if (sex == 1) {
            sexImage.setImageDrawable(getActivity().getResources()
                    .getDrawable(R.drawable.sex_man));
            showOrganImage(R.drawable.man_face, R.drawable.man_back);
        } else if (sex == 2) {
            sexImage.setImageDrawable(getActivity().getResources()
                    .getDrawable(R.drawable.sex_woman));
            showOrganImage(R.drawable.woman_face, R.drawable.woman_back);
        }
    }

    private void showOrganImage(int faceDrawable, int backDrawable) {
        // The button label names the side not shown: the front picture gets the "back" label, and
        // the back picture gets the "face" label. A new bitmap is decoded on every call.
        if (facingFront) {
            organImage
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            faceDrawable));
            switchButton.setText(R.string.organ_choose_back);
        } else {
            organImage
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            backDrawable));
            switchButton.setText(R.string.organ_choose_face);
        }
    }

    private void flipImage(float fromDegree, float toDegree) {
        final float centerX = organImage.getWidth() / 2.0f;
        final float centerY = organImage.getHeight() / 2.0f;
        Rotate3dAnimation rotation = new Rotate3dAnimation(fromDegree, toDegree, centerX,
                centerY, 0.0f, true);
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        // the listener starts the second half of the flip once this rotation ends
        rotation.setAnimationListener(new FlipListener(this));

        organImage.startAnimation(rotation);
    }

    @Override
    public void onClick(View v) {
        // A fresh entity is built on every tap and carries the current sex. The flip and sex-icon
        // taps never use it.
        OrganEntity organ = new OrganEntity();
        Resources res = getResources();
        organ.setSex(sex);
        switch (v.getId()) {
            case R.id.organ_switch_image_btn:
                flipImage(0.0f, 90.0f);
                break;
            case R.id.head:
                organ.setOrganId("1");
                organ.setOrganName(res.getString(R.string.organ_image_head));
                openSymptomChoose(organ);
                break;
            case R.id.neck:
                organ.setOrganId("2");
                organ.setOrganName(res.getString(R.string.organ_image_neck));
                openSymptomChoose(organ);
                break;
            case R.id.chest:
                // The side in view picks the id. Example: on the back picture, chest maps to "9",
                // and belly also maps to "9"; both arm regions map to "11" on either side.
                if (facingFront) {
                    organ.setOrganId("3");
                    organ.setOrganName(res.getString(R.string.organ_image_chest_face));
                    openSymptomChoose(organ);
                } else {
                    organ.setOrganId("9");
                    organ.setOrganName(res.getString(R.string.organ_image_chest_unface));
                    openSymptomChoose(organ);
                }
                break;
            case R.id.upper_limb_right:
            case R.id.upper_limb_left:
                organ.setOrganId("11");
                organ.setOrganName(res.getString(R.string.organ_image_upper_limb));
                openSymptomChoose(organ);
                break;
            case R.id.belly:
                if (facingFront) {
                    organ.setOrganId("4");
                    organ.setOrganName(res.getString(R.string.organ_image_belly_face));
                    openSymptomChoose(organ);
                } else {
                    organ.setOrganId("9");
                    organ.setOrganName(res.getString(R.string.organ_image_belly_unface));
                    openSymptomChoose(organ);
                }
                break;
            case R.id.genital:
                if (facingFront) {
                    organ.setOrganId("7");
                    organ.setOrganName(res.getString(R.string.organ_image_genital_face));
                    openSymptomChoose(organ);
                } else {
                    organ.setOrganId("8");
                    organ.setOrganName(res.getString(R.string.organ_image_genital_unface));
                    openSymptomChoose(organ);
                }
                break;
            case R.id.lower_limb:
                organ.setOrganId("12");
                organ.setOrganName(res.getString(R.string.organ_image_lower_limb));
                openSymptomChoose(organ);
                break;
            case R.id.sex_choose:
                // Toggles 1 to 2 and any other value to 1. The commit comes before updateSex,
                // which re-reads the preference, so the static field and the stored value agree.
                if (sex == 1) {
                    sex = 2;
                } else {
                    sex = 1;
                }
                prefs.edit().putInt("setting_sex", sex).commit();
                updateSex();
                break;
        }
    }

    private void openSymptomChoose(OrganEntity organ) {
        Intent intent = new Intent(getActivity(), SymptomChooseActivity.class);
        // SymptomChooseActivity reads this entity back from the "ORGAN" extra in its onCreate.
        intent.putExtra("ORGAN", organ);
        startActivity(intent);
    }

}
