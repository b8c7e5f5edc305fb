/*
 * Shows the baby's name, age, weight and height for the current week, plus tabbed weekly text, and
 * lets the user set a profile photo. onCreateView binds the views into static fields and wires the
 * click listeners. Each onResume runs setHomeContent, which reloads values from DataHandler, sets
 * the shared weeksCount and reopens the baby tab through the static setActiveTab. Tapping the
 * profile image checks permissions and opens a gallery-or-camera choice. onActivityResult then
 * shows the bitmap, and saveImage writes it as a JPEG under a per-week folder, whose path is
 * stored back in DataHandler.
 */
package com.syvafen.babydevelopment.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.syvafen.babydevelopment.DataHandler;
import com.syvafen.babydevelopment.DialogManager;
import com.syvafen.babydevelopment.Helper;
import com.syvafen.babydevelopment.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public class HomeFragment extends Fragment {

    private HomeViewModel homeViewModel;
    /**
     * The views are static so that the static setActiveTab can reach them. Each onCreateView
     * rebinds them to the views of the newest inflated layout.
     */
    private static TextView txtWeight;
    private static TextView txtHeight;
    private static TextView txtAgeOfBaby;
    private static TextView txtNameOfBaby;
    private static TextView txtContent;
    private static TextView txtTabTitle;
    private static ImageView btnBabyTab;
    private static ImageView btnMomTab;
    private static ImageView btnActivitesTab;
    private static ImageView btnTipsButton;
    private static CardView cardViewWeight;
    private static CardView cardViewHeight;
    private static CardView cardViewAge;
    private static CircleImageView imgProfileIcon;
    /**
     * Current week index, set in setHomeContent and read by the tab listeners and by saveImage's
     * folder name. It stays 0 until the first resume.
     */
    static  int weeksCount = 0;
    private static Resources resources;

    /**
     * Appended to the external storage root; saveImage adds a week_N folder under it.
     */
    private static final String IMAGE_DIRECTORY = "/babydevelopment";
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult to tell a
     * gallery pick from a camera capture.
     */
    private int GALLERY = 1, CAMERA = 2;

    private static DataHandler dataHandler;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);

        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // Kept in a static field so the static setActiveTab can look up tab titles and weekly
        // content strings.
        resources = getResources();

        txtContent = root.findViewById(R.id.txt_Content_Baby);
        txtAgeOfBaby = root.findViewById(R.id.txtAgeOfBaby);
        txtTabTitle = root.findViewById(R.id.txt_Tab_Title);
        txtNameOfBaby = root.findViewById(R.id.txtNameOfBaby);
        txtWeight = root.findViewById(R.id.txtWeight);
        txtHeight = root.findViewById(R.id.txtHeight);
        imgProfileIcon = root.findViewById(R.id.profileIcon);
        cardViewAge = root.findViewById(R.id.cardViewAge);
        cardViewWeight= root.findViewById(R.id.cardViewWeight);
        cardViewHeight = root.findViewById(R.id.cardViewHeight);
        // Must exist before setHomeContent runs in onResume.
        dataHandler = new DataHandler(getActivity(),getContext());

        btnBabyTab = root.findViewById(R.id.buttonBabyTab);
        btnMomTab = root.findViewById(R.id.buttonMomTab);
        btnActivitesTab = root.findViewById(R.id.buttonActivitesTab);
        btnTipsButton = root.findViewById(R.id.buttonTipsTab);

        // Each tab listener passes its key and the current weeksCount. The key must match a case
        // in setActiveTab's switch.
        btnBabyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActiveTab("baby",weeksCount,resources);
            }
        });

        cardViewWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both measurement cards open the same DialogManager dialog; the last argument
                // says whether weight or height is edited.
                DialogManager.showEditWeightDialog(getActivity(),getContext(),getFragmentManager(),"Weight");
            }
        });

        cardViewHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showEditWeightDialog(getActivity(),getContext(),getFragmentManager(),"Height");
            }
        });

        btnMomTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActiveTab("mom",weeksCount,resources);
            }
        });

        btnActivitesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActiveTab("activity",weeksCount,resources);
            }
        });

        btnTipsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActiveTab("tips",weeksCount,resources);
            }
        });

        imgProfileIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice dialog opens only when requestPermissions finds camera, write and
                // read storage all granted at the moment it checks.
                if(requestPermissions(getContext(), getActivity()))
                    showPictureDialog();
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads stored data on every resume so edits made in dialogs appear, and fills the
        // screen on first display.
        setHomeContent();
    }

    private void setHomeContent() {
        // A blank name or a date of birth of Long.MIN_VALUE counts as not yet set up, and a
        // warning dialog is shown. The screen is still filled afterwards.
        boolean dataSetNeeded = dataHandler.GetBabyName() == "" || dataHandler.GetDateOfBirthAsLong() == Long.MIN_VALUE;

        if(dataSetNeeded)
            DialogManager.showDataNotSetWarning(getActivity(),getContext());

        // Runs on every resume, independently of the missing-data warning; whether it shows
        // anything is decided inside DialogManager.
        DialogManager.showAgreementIfRequired(getActivity(),getContext());

        try {

            String uriPathSaved = dataHandler.GetProfileImagePath();
            if (uriPathSaved != "empty") {

                // The saved file sits on external storage, so it is decoded only when reading it
                // is granted. No prompt is launched here: the profile picture tap asks.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // saveImage stores plain absolute paths, and Uri.parse(...).getPath() returns
                    // such a path unchanged, so it can be decoded directly.
                    Bitmap myBitmap = BitmapFactory.decodeFile(Uri.parse(uriPathSaved).getPath());
                    Log.e("Log:", String.format("image width: %s image height: %s", myBitmap.getWidth(), myBitmap.getHeight()));

                    if (myBitmap != null)
                        imgProfileIcon.setImageBitmap(myBitmap);
                }
            }
        }
        catch (Exception ex)
        {
            // Any exception while loading the stored image falls back to the bundled default
            // profile picture.
            imgProfileIcon.setImageResource(R.drawable.baby_profile);
            Log.e("error:",ex.getLocalizedMessage() + ex.getMessage());
        }

        String babyName =  dataHandler.GetBabyName();
        // When no name is stored, the text the layout starts with is left in place.
        if(babyName!="")
            txtNameOfBaby.setText(babyName);

        long dateOfBirthAsLong = dataHandler.GetDateOfBirthAsLong();
        Date dateOfBirth = new Date();
        // This Date is only logged; the age text below is computed from the raw long by Helper.
        dateOfBirth.setTime(dateOfBirthAsLong);

        Log.e("Date of birth:",dateOfBirth.toString());

        // Must be read before the weight and height lookups and before setActiveTab, since all of
        // them are indexed by this week number.
        weeksCount = dataHandler.GetWeeksNumber();

        // Checked separately: "lbs" shows weight in lbs and height with an inch mark, "kg" shows
        // kg and cm. A unit string containing neither leaves both texts unchanged.
        if(dataHandler.GetUnitType().contains("lbs")) {
            txtWeight.setText(dataHandler.GetWeigthForWeek(weeksCount) + "lbs");
            txtHeight.setText(dataHandler.GetHeigthForWeek(weeksCount) + "''");
        }

        if(dataHandler.GetUnitType().contains("kg"))
        {
            txtWeight.setText(dataHandler.GetWeigthForWeek(weeksCount) + "kg");
            txtHeight.setText(dataHandler.GetHeigthForWeek(weeksCount) + "cm");
        }

        txtAgeOfBaby.setText(Helper.GetWeekAndDaysCountTogether(dateOfBirthAsLong));

        // Every resume reopens the baby tab for the current week, whichever tab was active before.
        setActiveTab("baby",weeksCount,resources);
    }

    private void showWeightCardDropDownButtonContent(Activity currentActivity, Context currentContext) {
        // Inflate the weight card dropdown content
        LayoutInflater layoutInflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.weightcard_dropdown_button_content, null);
        layout.setElevation(8f);
        float dpi = currentActivity.getResources().getDisplayMetrics().density;

        final PopupWindow pw = new PopupWindow(layout, (int) dpi * 150, (int) dpi * 285, true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    pw.dismiss();
                    return true;
                }
                else
                    return false;
            }
        });
        pw.setOutsideTouchable(true);

        pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }

    /**
     * A separate request with code 0 is sent for each missing permission. The request is
     * asynchronous, so the re-checks below see only permissions granted before this call. A tap
     * that raises prompts therefore returns false, and a later tap after granting opens the
     * dialog.
     */
    private static Boolean requestPermissions(Context currentContext, Activity currentActivity) {
        Boolean granted = true;

        if (ContextCompat.checkSelfPermission(currentContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(currentActivity,
                    new String[]{Manifest.permission.CAMERA},
                    0);
        }

        if (ContextCompat.checkSelfPermission(currentContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(currentActivity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
        }

        if (ContextCompat.checkSelfPermission(currentContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(currentActivity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    0);
        }

        // Returns true only if all three permissions are granted now.
        if(ContextCompat.checkSelfPermission(currentContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED)
            granted = false;

        if (ContextCompat.checkSelfPermission(currentContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            granted = false;
        }

        if (ContextCompat.checkSelfPermission(currentContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            granted = false;
        }

        return granted;
    }

    /**
     * Clears all four tabs to their passive icon and no background, then marks the chosen tab
     * active and loads its weekly text. Because every tab is reset first, exactly one is active
     * after a known key. An unknown key leaves all four passive and contentName empty.
     */
    private static void setActiveTab(String activeTab, int weekCount, Resources resources) {
        btnBabyTab.setImageResource(R.drawable.baby_tab_icon_passive);
        btnBabyTab.setBackgroundResource(0);
        btnMomTab.setImageResource(R.drawable.mom_tab_icon_passive);
        btnMomTab.setBackgroundResource(0);
        btnActivitesTab.setImageResource(R.drawable.activities_tab_icon_passive);
        btnActivitesTab.setBackgroundResource(0);
        btnTipsButton.setImageResource(R.drawable.tip_tab_icon_passive);
        btnTipsButton.setBackgroundResource(0);

        String contentName = "";

        switch (activeTab)
        {
            case "baby" : {
                btnBabyTab.setImageResource(R.drawable.baby_tab_icon_active);
                btnBabyTab.setBackgroundResource(R.drawable.active_tab_bottom);
                txtTabTitle.setText(resources.getString(R.string.tab_title_baby));
                // The string names are one-based while weekCount is zero-based. For example,
                // weekCount 0 looks up "content_baby_week_1".
                contentName = "content_baby_week_" + (weekCount+1);
                break;
            }
            case "mom" : {
                btnMomTab.setImageResource(R.drawable.mom_tab_icon_active);
                btnMomTab.setBackgroundResource(R.drawable.active_tab_bottom);
                txtTabTitle.setText(resources.getString(R.string.tab_title_mom));
                contentName = "content_mom_week_" + (weekCount+1);
                break;
            }
            case "activity" : {
                btnActivitesTab.setImageResource(R.drawable.activities_tab_icon_active);
                btnActivitesTab.setBackgroundResource(R.drawable.active_tab_bottom);
                txtTabTitle.setText(resources.getString(R.string.tab_title_activities));
                contentName = "content_activities_week_" + (weekCount+1);
                break;
            }
            case "tips" : {
                btnTipsButton.setImageResource(R.drawable.tip_tab_icon_active);
                btnTipsButton.setBackgroundResource(R.drawable.active_tab_bottom);
                txtTabTitle.setText(resources.getString(R.string.tab_title_tips));
                contentName = "content_tips_week_" + (weekCount+1);
                break;
            }
        }

        // Shown when no string resource matches contentName.
        String tabContent  = "No content for current week";
        Log.e("içerik",tabContent);

        try
        {
            // getIdentifier returns 0 when no string has that name, including an empty
            // contentName. getString(0) then throws Resources.NotFoundException, which is caught
            // below, so the default text is kept.
            tabContent = resources.getString(resources.getIdentifier(contentName,"string","com.syvafen.babydevelopment"));
        }
        catch (Exception e)
        {
            Log.e("error:","hata mesajı" + e.getCause() + e.getLocalizedMessage() + e.getMessage());
        }
        // The weekly strings are rendered as HTML, so their markup shows as formatting.
        txtContent.setText(Html.fromHtml(tabContent,Html.FROM_HTML_MODE_LEGACY));
    }

    private void showPictureDialog(){
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(getContext());
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select photo from gallery",
                "Capture photo from camera" };
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item indexes follow pictureDialogItems: 0 opens the gallery picker, 1
                        // opens the camera.
                        switch (which) {
                            case 0:
                                choosePhotoFromGallary();
                                break;
                            case 1:
                                takePhotoFromCamera();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    public void choosePhotoFromGallary() {
        // Picks from the shared external image collection; the result arrives in onActivityResult
        // under the GALLERY code.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, GALLERY);
    }

    private void takePhotoFromCamera() {
        // No EXTRA_OUTPUT is given, so the camera app returns only a small bitmap in the "data"
        // extra instead of writing a file.
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or capture returns without changing the image or the stored path.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    // The picked image is decoded in full from its content URI. saveImage then
                    // writes an app-owned JPEG copy, and that copy's path is what gets stored.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), contentURI);
                    String uriPathSaved = saveImage(bitmap);
                    Toast.makeText(getContext(), "Image Saved!", Toast.LENGTH_SHORT).show();
                    Log.e("Log", String.format("image width: %s image height: %s", bitmap.getWidth(), bitmap.getHeight()));
                    imgProfileIcon.setImageBitmap(bitmap);

                    // An empty path means saveImage failed; the earlier stored path is kept.
                    if(uriPathSaved.isEmpty() || !dataHandler.SaveProfileImagePath(uriPathSaved))
                    {
                        throw new IOException("Profile image path not saved");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

        } else if (requestCode == CAMERA) {
            // Reads the small bitmap the camera app put in the "data" extra.
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            imgProfileIcon.setImageBitmap(thumbnail);
            String uriPathSaved = saveImage(thumbnail);
            // The path is stored only when saveImage returned one. The success toast is shown
            // either way.
            if (!uriPathSaved.isEmpty())
                dataHandler.SaveProfileImagePath(uriPathSaved);
            Toast.makeText(getContext(), "Image Saved!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory. It then writes the bytes to a new
     * file under the external storage root, in IMAGE_DIRECTORY plus a week_N folder for the
     * current weeksCount. For example, weeksCount 3 gives .../babydevelopment/week_3/<millis>.jpg.
     * It returns the absolute path, or "" when any IOException occurs.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File imageDirectory = new File(
                Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY + "/week_" + weeksCount);

        if (!imageDirectory.exists()) {
            imageDirectory.mkdirs();
        }

        try {
            // The file name is the current time in milliseconds, so each save gets a new file
            // within the week's folder.
            File f = new File(imageDirectory, Calendar.getInstance().getTimeInMillis() + ".jpg");
            f.createNewFile();

            FileOutputStream fo = new FileOutputStream(f);
            try {
                fo.write(bytes.toByteArray());
                // Asks the media scanner to index the new JPEG so it shows in the device's image
                // collection.
                MediaScannerConnection.scanFile(getContext(),
                        new String[]{f.getPath()},
                        new String[]{"image/jpeg"}, null);
            } finally {
                // The finally block closes the stream even when the write throws; the IOException
                // then falls through to the outer catch.
                fo.close();
            }
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());

            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // An empty string tells callers that nothing was saved; onActivityResult checks it before
        // storing the path.
        return "";
    }
}
