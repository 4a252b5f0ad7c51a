/*
 * Shows and edits the signed-in user's profile. When the view is created, name, email, mobile,
 * gender and photo come from stored preferences; if any one of them is empty, the whole profile is
 * fetched from the server instead, and the address list is then loaded on its own. Tapping edit
 * unlocks the fields and swaps the gender label for a spinner. Save validates the input, locks the
 * fields again and posts a multipart update, attaching the photo only when the camera/gallery flow
 * in onActivityResult has set imgPath. A successful fetch or update rewrites the stored session,
 * so the next visit can fill the screen without a request.
 */
package com.dalmevio.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.model.address.AddressData;
import com.dalmevio.model.address.GetAddress;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.profile_name)
    EditText et_profile_name;
    @BindView(R.id.profile_email)
    EditText et_profile_email;
    @BindView(R.id.profile_mobile)
    EditText et_profile_mobile;
    @BindView(R.id.profile_image)
    ImageView iv_profile_image;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_zipcode)
    TextView tv_zipcode;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_edit_profile)
    TextView tv_edit_profile;
    @BindView(R.id.tv_save_profile)
    TextView tv_save_profile;
    @BindView(R.id.tv_change_profile_image)
    TextView tv_change_profile_image;

    /**
     * Cached profile values, first read from preferences and then overwritten by both server
     * callbacks. sGender holds the server code, where "M" (ignoring case) means Male and any other
     * value is shown as Female.
     */
    String sName, sEmail, sMobile, sProfileImage, sAddress, sGender;
    private InputStream inputStreamImg;
    /**
     * Last captured or picked image, shown directly in iv_profile_image before any upload.
     */
    private Bitmap bitmap;
    /**
     * Spinner options. onItemSelected uses its position argument as an index into this array, so
     * the adapter must keep being built from this same array in this order.
     */
    String[] gender = {"Male", "Female"};

    @BindView(R.id.gender_spinner)
    Spinner sp_gender;
    @BindView(R.id.profile_gender)
    TextView et_profile_gender;
    /**
     * Label currently chosen in the spinner. SaveProfile maps "Male" to "M" and any other value to
     * "F".
     */
    String spin_val;

    /**
     * Set only by the gallery branch. The camera branch declares a local variable of the same name
     * that shadows this field.
     */
    private File destination = null;
    /**
     * Absolute path of the chosen image. It stays null until a pick succeeds, and SaveProfile
     * attaches a file only when it is non-null.
     */
    private String imgPath = null;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * camera results from gallery results.
     */
    private final int PICK_IMAGE_CAMERA = 1;
    private final int PICK_IMAGE_GALLERY = 2;

    /**
     * Filled by callGetAddressList. addAll appends, so a repeated load accumulates entries, but
     * only index 0 is ever displayed.
     */
    List<AddressData> addressList = new ArrayList<>();

    @Override
    protected int getFragmentLayout() {
        return R.layout.profile_screen;
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ActivityHome) getActivity()).setToolBarName(true, "My Profile", false, true, false);

        // Each value is later tested with isEmpty, so the cached profile counts as complete only
        // when all five values are non-empty.
        sName = sp.getPrefData("name");
        sEmail = sp.getPrefData("email");
        sMobile = sp.getPrefData("mobNo");
        sGender = sp.getPrefData("gender");
        sProfileImage = sp.getPrefData("profileImg");
        // Any value other than "M" in any case, including an empty string, is displayed as Female.
        if (sGender.equalsIgnoreCase("M")){
            et_profile_gender.setText("Male");
        } else {
            et_profile_gender.setText("Female");
        }

        // A single missing value triggers a full server fetch. That callback then fills the views
        // and rewrites the session, so the cache path is used on later visits.
        if (!sName.isEmpty() && !sEmail.isEmpty() && !sMobile.isEmpty() && !sGender.isEmpty()
                && !sProfileImage.isEmpty() ) {
            Picasso.with(getContext()).load(sProfileImage)
                    .error(R.drawable.ic_profile)
                    .into(iv_profile_image);
            et_profile_name.setText(sName);
            et_profile_email.setText(sEmail);
            et_profile_mobile.setText(sMobile);
        } else {
            callProfileApi();
        }

        // The listener is registered before the adapter and the initial setSelection below, so the
        // initial selection is also reported through it and gives spin_val a value before
        // SaveProfile reads it.
        sp_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes gender directly, because the adapter is built from that same
                // array.
                spin_val = gender[i];
                et_profile_gender.setText(gender[i].toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ArrayAdapter<String> aa = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, gender);
        sp_gender.setAdapter(aa);
        // Preselects the spinner to match the stored gender. For example, a stored "f" shows
        // "Female", and getIndex resolves "Female" to position 1.
        if (sGender.equalsIgnoreCase("M")){
            et_profile_gender.setText("Male");
            sp_gender.setSelection(getIndex(sp_gender, "Male"));
        } else {
            et_profile_gender.setText("Female");
            sp_gender.setSelection(getIndex(sp_gender, "Female"));
        }
        // The address list is requested on every view creation, whether the profile came from the
        // cache or from the server.
        callGetAddressList();

    }
    /**
     * Scans the spinner's items linearly, comparing each item's toString ignoring case, and
     * returns the first match. When nothing matches it returns 0, so an unknown label falls back
     * to the first option, "Male".
     */
    private int getIndex(Spinner spinner, String myString) {
        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                return i;
            }
        }
        return 0;
    }

    /**
     * Enters edit mode: the spinner replaces the gender label, the save and change-image buttons
     * appear, and the three text fields become focusable and enabled. SaveProfile and the update
     * callback reverse these changes.
     */
    @OnClick(R.id.tv_edit_profile)
    public void EditProfile() {
        sp_gender.setVisibility(View.VISIBLE);
        et_profile_gender.setVisibility(View.GONE);
        tv_edit_profile.setVisibility(View.GONE);
        tv_save_profile.setVisibility(View.VISIBLE);
        tv_change_profile_image.setVisibility(View.VISIBLE);
        et_profile_email.setFocusableInTouchMode(true);
        et_profile_name.setFocusableInTouchMode(true);
        et_profile_mobile.setFocusableInTouchMode(true);
        et_profile_mobile.setEnabled(true);
        et_profile_email.setEnabled(true);
        et_profile_name.setEnabled(true);
    }

    /**
     * Validates in a fixed order: the email pattern first, then a mobile text of exactly 10
     * characters. For example, "98765" fails the length test. Only the first failing field
     * receives an error, and no request is sent in that case.
     */
    @OnClick(R.id.tv_save_profile)
    public void SaveProfile() {

        if (!Patterns.EMAIL_ADDRESS.matcher(et_profile_email.getText().toString()).matches()) {
            appController.focusErrorField(et_profile_email, "Please enter Valid Email-ID");

        } else if (et_profile_mobile.getText().toString().length() != 10) {
            appController.focusErrorField(et_profile_mobile, "Please enter Valid Mobile Number");

        } else {
            // The fields are locked before the request is sent. The edit and save buttons stay as
            // they are until the server callback swaps them.
            sp_gender.setVisibility(View.GONE);
            et_profile_gender.setVisibility(View.VISIBLE);

            et_profile_email.setFocusableInTouchMode(false);
            et_profile_name.setFocusableInTouchMode(false);
            et_profile_mobile.setFocusableInTouchMode(false);
            et_profile_name.setEnabled(false);
            et_profile_email.setEnabled(false);
            et_profile_mobile.setEnabled(false);

            // Converts the spinner label into the single-letter code the server returns and
            // expects.
            String gender;
            if (spin_val.toString().equalsIgnoreCase("Male")) {
                gender = "M";
            } else {
                gender = "F";
            }

            // Each text field is sent as its own form-typed part of the multipart request.
            final RequestBody name = RequestBody.create(MultipartBody.FORM, et_profile_name.getText().toString());
            final RequestBody email = RequestBody.create(MultipartBody.FORM, et_profile_email.getText().toString());
            final RequestBody mobile = RequestBody.create(MultipartBody.FORM, et_profile_mobile.getText().toString());
            final RequestBody genderr = RequestBody.create(MultipartBody.FORM, gender);

            if (imgPath != null) {
                File file = new File(imgPath);
                final RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part image = MultipartBody.Part.createFormData("profile_image", file.getName(), requestBody);
                callUpdateProfileAPI(email,mobile,name,genderr, image);
            } else {
                final RequestBody requestBody = RequestBody.create(MultipartBody.FORM,"");
                MultipartBody.Part image = MultipartBody.Part.createFormData("file", "",requestBody);
                callUpdateProfileAPI(email,mobile,name,genderr, image);
            }

        }
    }

    @OnClick(R.id.tv_change_profile_image)
    public void ChangeProfileImage() {
        selectImage();
    }

    /**
     * Shows the option dialog only when PackageManager already reports the camera permission as
     * granted. It does not request the permission, so without it the user sees only a toast, and
     * this check also blocks the gallery option.
     */
    private void selectImage() {
        try {
            PackageManager pm = getActivity().getPackageManager();
            int hasPerm = pm.checkPermission(Manifest.permission.CAMERA, getActivity().getPackageName());
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {
                final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Options are matched by their text, so these labels must stay identical
                        // to the strings in the options array.
                        if (options[which].equals("Take Photo")) {
                            dialog.dismiss();
                            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Both results come back through onActivityResult, tagged with the
                            // matching request code.
                            startActivityForResult(takePicture, PICK_IMAGE_CAMERA);
                        } else if (options[which].equals("Choose From Gallery")) {
                            dialog.dismiss();
                            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickPhoto, PICK_IMAGE_GALLERY);
                        } else if (options[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();

            } else {
                appController.toast("Camera Permission error");
            }

        } catch (final Exception e) {
            appController.toast("Camera Permission error");
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        inputStreamImg = null;
        // The branch is chosen by request code and non-null data only. A pick that returns no data
        // falls through to the final else and shows the toast.
        if (requestCode == PICK_IMAGE_CAMERA && data != null) {
            try {
                // A capture intent started without an output URI returns a small bitmap in the
                // "data" extra, and that bitmap is what gets saved here.
                bitmap = (Bitmap) data.getExtras().get("data");

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The image is compressed to JPEG at quality 50 in memory, then written to a new
                // file in external storage named after the current time in milliseconds.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

                Log.e("Activity", "Pick from Camera::>>> ");

                File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                FileOutputStream fo;
                try {
                    destination.createNewFile();
                    fo = new FileOutputStream(destination);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    appController.toast("No Image is selected");
                    // Returning here leaves imgPath unchanged, so any earlier selection remains
                    // the image that SaveProfile uploads.
                    return;
                }
                // imgPath is updated only after the file has been fully written and closed.
                imgPath = destination.getAbsolutePath();
                iv_profile_image.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICK_IMAGE_GALLERY && data != null) {
            Uri selectedImageUri = data.getData();

            try {

                // Loads the full image through the content resolver. If this throws, imgPath keeps
                // its previous value.
                bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), selectedImageUri);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

                Log.e("Activity", "Pick from Gallery::>>> ");
                // The content URI is turned into a filesystem path, because the upload later
                // builds a File from imgPath.
                imgPath = getRealPathFromURI(selectedImageUri);
                destination = new File(imgPath.toString());
                iv_profile_image.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                appController.toast("No Image is selected");
            }
        } else {
            appController.toast("No Image is selected");
        }
    }

    /**
     * Queries the MediaStore DATA column for the URI and returns the value from the first row.
     * managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Builds a ProfileApi client authorised with the stored authKey and hands the call to
     * ApiClient.getApiResponse, which reports through the Success, Failure or Error callbacks.
     * Each of those callbacks dismisses the progress shown here.
     */
    private void callUpdateProfileAPI(RequestBody email,RequestBody mobile, RequestBody name, RequestBody gender, MultipartBody.Part image) {

        appController.showProgress();
        String auth_token = sp.getPrefData("authKey");
        ProfileApi api = ApiClient.getApiClientWithAuth(auth_token).create(ProfileApi.class);

        ApiClient.getApiResponse(api.updateProfile(email,mobile,name,gender,image), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException, JSONException {
                appController.dismissProgress();
                // With a null body nothing else happens, so the fields stay locked and the save
                // button stays visible.
                if (response.body() != null) {
                    String s = response.body().string();
                    Log.i("profileUpdate", s.toString());
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing "status" key throws JSONException, which leaves Success through
                    // its throws clause.
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        tv_change_profile_image.setVisibility(View.GONE);
                        tv_edit_profile.setVisibility(View.VISIBLE);
                        tv_save_profile.setVisibility(View.GONE);
                        // The values the server returns replace the local ones, so the screen
                        // shows what the server actually stored rather than what was typed.
                        JSONObject data = jsonObject.getJSONObject("data");
                        sName = data.getString("full_name");
                        sEmail = data.getString("email");
                        sMobile = data.getString("mobile");
                        sProfileImage = data.getString("customer_image");
                        sGender = data.getString("gender");
                        if (sGender.equalsIgnoreCase("M")){
                            et_profile_gender.setText("Male");
                        } else {
                            et_profile_gender.setText("Female");
                        }
                        Picasso.with(getContext()).load(sProfileImage)
                                .error(R.drawable.ic_profile)
                                .into(iv_profile_image);
                        et_profile_name.setText(sName);
                        et_profile_email.setText(sEmail);
                        et_profile_mobile.setText(sMobile);
                        appController.dismissProgress();
                        // The session is rewritten with the new profile but reuses the auth and
                        // refresh tokens already in preferences. The home activity's header is
                        // then updated and the fragment is popped off the back stack.
                        sp.createSession(data.getString("customer_id"),sName, sEmail,sMobile,sProfileImage,sp.getPrefData("authKey"),
                                sp.getPrefData("refreshToken"),sGender);
                        ((ActivityHome)getActivity()).updateProfile(sName,sMobile,sProfileImage);
                        getFragmentManager().popBackStack();

                    } else {
                        String message = jsonObject.getString("message");
                        // "Nothing Updated" only exits edit mode, without an error. Any other
                        // message is shown as an error toast. In both cases the fields were
                        // already locked by SaveProfile.
                        if (message.equalsIgnoreCase("Nothing Updated")){
                            appController.dismissProgress();
                            tv_change_profile_image.setVisibility(View.GONE);
                            tv_edit_profile.setVisibility(View.VISIBLE);
                            tv_save_profile.setVisibility(View.GONE);
                        } else {
                            tv_edit_profile.setVisibility(View.VISIBLE);
                            tv_save_profile.setVisibility(View.GONE);
                            appController.dismissProgress();
                            appController.errorToast(jsonObject.getString("message"));
                        }

                    }
                }
            }

            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                // Reports the HTTP status message of the non-successful response.
                appController.errorToast("fail" + response.message());
            }

            @Override
            public void Error(Throwable t) {
                appController.dismissProgress();
                appController.errorToast("errorrr" + t.getMessage());
            }
        });

    }

    /**
     * Fetches the full profile with the stored authKey. Unlike callGetAddressList, it runs without
     * first checking connectivity.
     */
    private void callProfileApi() {
        appController.showProgress();
        String auth_token = sp.getPrefData("authKey");
        ProfileApi api = ApiClient.getApiClientWithAuth(auth_token).create(ProfileApi.class);

        ApiClient.getApiResponse(api.profile(), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {
                if (response.body() != null) {
                    String s = response.body().string();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(s);
                        boolean status = jsonObject.getBoolean("status");
                        if (status) {

                            JSONObject data = jsonObject.getJSONObject("data");
                            sName = data.getString("full_name");
                            sEmail = data.getString("email");
                            sMobile = data.getString("mobile");
                            sProfileImage = data.getString("customer_image");
                            sGender = data.getString("gender");

                            // keeps the last address in the list
                            JSONArray addresArray = data.getJSONArray("address");
                            // After the loop, address holds the "address" string of the last array
                            // element, or null when the array is empty. sAddress is stored but not
                            // displayed here.
                            String address= null;
                            for(int i=0;i<addresArray.length();i++){
                                JSONObject addrss =  addresArray.getJSONObject(i);
                                address = addrss.getString("address");
                            }
                             sAddress= address;

                            Picasso.with(getContext()).load(sProfileImage)
                                    .error(R.drawable.ic_profile)
                                    .into(iv_profile_image);
                            et_profile_name.setText(sName);
                            et_profile_email.setText(sEmail);
                            et_profile_mobile.setText(sMobile);
                            // Uses the same "M" or otherwise Female mapping as onViewCreated, now
                            // applied to the fetched value.
                            if (sGender.equalsIgnoreCase("M")){
                                et_profile_gender.setText("Male");
                            } else {
                                et_profile_gender.setText("Female");
                            }
                            appController.dismissProgress();
                            // Unlike the update path, the tokens stored here come from the
                            // response's auth_key and refresh_token, so this call also refreshes
                            // the stored credentials.
                            sp.createSession(data.getString("customer_id"),sName, sEmail,sMobile,sProfileImage,data.getString("auth_key"),
                                    data.getString("refresh_token"),sGender);
                        } else {
                            appController.dismissProgress();
                            appController.errorToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                appController.errorToast(response.message());
            }

            @Override
            public void Error(Throwable t) {
                appController.dismissProgress();
            }
        });

    }

    /**
     * Checks connectivity first and, when offline, replaces the container with the NoInternet
     * fragment. Unlike the other two requests, it uses Retrofit's enqueue directly with a typed
     * GetAddress body.
     */
    private void callGetAddressList() {
        try {
            if (appController.isInternet()) {
                appController.showProgress();
                String authKey = sp.getPrefData("authKey");
                final ProfileApi addressListApi = ApiClient.getApiClientWithAuth(authKey).create(ProfileApi.class);
                final Call<GetAddress> addressListCallBack = addressListApi.getAddressList();
                addressListCallBack.enqueue(new Callback<GetAddress>() {
                    @Override
                    public void onResponse(Call<GetAddress> call, Response<GetAddress> response) {
                        appController.dismissProgress();
                        // A non-2xx response only dismisses the progress and leaves the address
                        // fields unchanged.
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                // Only the first entry is displayed. For example, when three
                                // addresses are returned, the four text views show address, city,
                                // state and zipcode of addressList.get(0).
                                addressList.addAll(response.body().getAddressData());
                                tv_address.setText(addressList.get(0).getAddress());
                                tv_city.setText(addressList.get(0).getCity());
                                tv_state.setText(addressList.get(0).getState());
                                tv_zipcode.setText(addressList.get(0).getZipcode());
                            } else {
                                // When the server's status flag is false, the error object from
                                // the body is passed on for display.
                                appController.serverErrorDisplay(response.body().getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAddress> call, Throwable t) {
                        appController.dismissProgress();
                    }
                });

            } else {
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
