/*
 * Base for the app's activities. On creation it starts crash reporting and, when online, uploads
 * pending logged exceptions. On every resume it asks the server for the latest app version and
 * runs a device-integrity check. The version request is tagged LATEST_VERSION and its reply
 * arrives in onSuccess, which compares version names and offers an update dialog. The integrity
 * check asks the SafetyNet attestation API for a signed verdict bound to a fresh nonce. It accepts
 * that verdict only after checking the certificate chain, host name, signature and nonce, then
 * stores "rooted" or "" under key_rooted_device; the rooted alert is shown only when offline, from
 * that stored flag.
 */
package com.niit.engagement.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.niit.engagement.network.retrofit.ObserverCallBack;
import com.niit.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.interfaces.AlertDialogClickListener;
import com.niit.engagement.ui.model.GenericApiResponse;
import com.niit.engagement.ui.model.UserData;
import com.niit.engagement.utils.ApiConstants;
import com.niit.engagement.utils.CommonUtils;
import com.niit.engagement.utils.LogExceptionApiUtil;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jose.util.X509CertUtils;

import io.fabric.sdk.android.Fabric;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, ObserverCallBack.ServiceCallback<GenericApiResponse> {

    /**
     * Request code that ties the camera request to its result in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 20;

    private String TAG = BaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());

        // Without a connection the pending-exception check is skipped for this creation.
        if (CommonUtils.isInternetConnected(this)) {
            new LogExceptionApiUtil(this).checkForPendingExceptions();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both checks run on every resume, not just once, so returning to any screen repeats the
        // network calls.
        checkAppUpdateApi();
        sendSafetyNetRequest();
    }

    public abstract void getViewIds();

    public abstract void setListeners();

    /**
     * Below Android 6.0 permissions are granted at install, so nothing is asked and
     * onPermissionsGranted is not called either.
     */
    public void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestAppPermissions(new String[]{
                    Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
    }

    /**
     * No-op hook; subclasses override it to act once the permission is held, whether it was
     * already granted or just accepted.
     */
    public void onPermissionsGranted(final int requestCode) {
    }

    private void requestAppPermissions(final String[] requestedPermissions, final int requestCode) {
        int permissionCheck = PackageManager.PERMISSION_GRANTED;
        boolean shouldExplain = false;
        for (String permission : requestedPermissions) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only when
            // every permission is granted; one denied out of two gives -1.
            permissionCheck = permissionCheck + ContextCompat.checkSelfPermission(this, permission);
            shouldExplain = shouldExplain || ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        // Whether or not a rationale is due, the same system request is issued; when everything is
        // already granted, the hook runs at once.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (shouldExplain) {
                ActivityCompat.requestPermissions(this, requestedPermissions, requestCode);
            } else {
                ActivityCompat.requestPermissions(this, requestedPermissions, requestCode);
            }
        } else {
            onPermissionsGranted(requestCode);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE:
                // Same summing rule as requestAppPermissions: any -1 entry makes the sum non-zero.
                int sum = 0;
                for (int value : grantResults)
                    sum += value;
                // An empty result array, which the system delivers when the request is
                // interrupted, counts as not granted.
                if ((grantResults.length > 0) && (sum == PackageManager.PERMISSION_GRANTED))
                    onPermissionsGranted(requestCode);
                else {
                    // Asks again only while the system would still show a rationale; once the user
                    // chooses not to be asked again this returns false and the requests stop.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        requestAppPermissions(new String[]{
                                Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sends the latest-version request without a loading dialog; the reply comes back to this
     * activity's onSuccess or onError under the LATEST_VERSION tag.
     */
    private void checkAppUpdateApi() {
        //Disable loading dialog
        ObserverCallBack<GenericApiResponse> callBack = new ObserverCallBack<>(this);
        callBack.setLoading(false);
        callBack.setListener(this);
        // request tag of the app version check
        callBack.setRequestTag(ApiConstants.WebApiTags.LATEST_VERSION);

        // Identifies the platform and app whose latest version is requested.
        UserData userData = new UserData();
        userData.setDeviceType("android");
        userData.setAppName("student");

        WebServiceCallHelper.getLatestVersion(callBack, userData);
    }

    /**
     * Failures of the version check are ignored, so the user sees nothing when the request fails.
     */
    @Override
    public void onError(String message, Throwable e, int requestTag, Object requestObj, Object extra) {
        // Nothing
    }

    @Override
    public void onSuccess(GenericApiResponse response, int requestTag, Object requestObj, Object extra) {
        if (response == null) {
            return;
        }

        // Only a LATEST_VERSION reply with status 1 is considered; any other tag reaching this
        // base method is ignored.
        if (requestTag == ApiConstants.WebApiTags.LATEST_VERSION && response.getStatus() == 1) {
            String appCurrentVersion = CommonUtils.getAppVersion(this);

            // The server version is trimmed before comparing, and the dialog appears only when the
            // installed version compares as older (-1) and an update URL is present.
            if (response.getAppVersionOutput() != null && response.getAppVersionOutput().getVersion() != null
                    && compareVersionNames(appCurrentVersion, response.getAppVersionOutput().getVersion().trim()) == -1 &&
                    response.getAppVersionOutput().getAppUpdateURL() != null) {
                // Show Dialog if current version lower than latest version
                callDialog(response.getAppVersionOutput().getAppUpdateURL(), response.getAppVersionOutput().getVersion());
            }
        }
    }


    /**
     * Compares dot-separated numeric versions part by part and returns -1, 0 or 1. Example: "1.9"
     * against "1.10" compares 9 with 10 and returns -1. "1.2" against "1.2.1" has an equal prefix
     * and returns -1 because the second string is longer. A part that is not an integer, such as
     * "2b", makes Integer.valueOf throw NumberFormatException.
     */
    int compareVersionNames(String version1, String version2) {
        String[] vals1 = version1.split("\\.");
        String[] vals2 = version2.split("\\.");
        int minLength = Math.min(vals1.length, vals2.length);
        int result = 0;
        // compare ordinals up to the length of the shortest version string
        for (int i = 0; i < minLength; i++) {
            int value1 = Integer.valueOf(vals1[i]);
            int value2 = Integer.valueOf(vals2[i]);
            if (value1 < value2) {
                result = -1;
                break;
            }
            if (value1 > value2) {
                result = 1;
                break;
            }
        }

        // equal prefix: the longer version string is the newer one
        if (result == 0 && vals1.length != vals2.length) {
            if (vals1.length > vals2.length) {
                result = 1;
            } else {
                result = -1;
            }
        }
        return result;
    }

    /**
     * Builds the message from the server's version and, on the positive button, opens the update
     * URL with ACTION_VIEW; a missing handler or a bad URL is caught and only logged.
     */
    private void callDialog(final String url, String version) {
        String dialogMsg = "You are using an older version of application. Current version is " + version
                + ", kindly update application.";
        try {
            CommonUtils.appUpdateDialog(this, dialogMsg, new AlertDialogClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    try {

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);

                    } catch (Exception e) {
                        CommonUtils.printStackTrace(e);
                    }
                }

                @Override
                public void onNegativeButtonClick() {
                    // dont do
                }
            });
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonUtils.logD("BaseAct", "Destroy");
    }

    /**
     * Takes one of three paths. Online with Play services, it runs a fresh attestation. Online
     * without them, it offers the Play services resolution dialog when the error is user
     * resolvable. Offline, it falls back to the last stored verdict.
     */
    private void sendSafetyNetRequest() {
        if (CommonUtils.isInternetConnected(this))
        {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                Log.i("Root Check Splash", "Sending SafetyNet API request.");

                // Final because the success listener needs the same bytes later to match the nonce
                // echoed in the verdict.
                final byte[] nonce = getRequestNonce("Safety Net Sample: " + System.currentTimeMillis());
                byte[] encryptedKey = Base64.decode("QUl6YVN5Qmh2X0Vxa00yeERlZndrZ3dEOGQxaEdGYmRfaGk4NUVj", 0);
                String key = new String(encryptedKey, StandardCharsets.UTF_8);

                // Attestation is skipped when no nonce could be built or the key decodes to an
                // empty string.
                if (nonce != null && !key.isEmpty()) {
                    // The listeners are bound to this activity, so they are removed when it stops
                    // rather than firing into a stopped screen.
                    SafetyNet.getClient(this).attest(nonce, key)
                            .addOnSuccessListener(this,
                                    new OnSuccessListener<SafetyNetApi.AttestationResponse>() {
                                        @Override
                                        public void onSuccess(SafetyNetApi.AttestationResponse response) {
                                            callOnSuccessCode(response, nonce);
                                        }
                                    })
                            .addOnFailureListener(this, new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    // API errors are not logged; other failures go to the debug
                                    // log. In either case the stored flag keeps its previous
                                    // value.
                                    if (e instanceof ApiException) {
                                        ApiException apiException = (ApiException) e;
                                    } else {
                                        Log.d("Root Check Splash", "Error: " + e.getMessage());
                                    }
                                }
                            });
                }
            } else {
                if (GoogleApiAvailability.getInstance().isUserResolvableError(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this))) {
                    // 1000 is the request code under which the resolution dialog reports back.
                    GoogleApiAvailability.getInstance().getErrorDialog(this, GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this), 1000).show();
                }
            }
        } else {
            // Offline, the verdict stored by the last successful check decides; the alert's
            // positive button closes this activity.
            if(MySharePreference.getInstance(this).getStringInPref("key_rooted_device", "").equalsIgnoreCase("rooted"))
            {
                CommonUtils.showRootDeviceAlert(this,new AlertDialogClickListener() {

                    @Override
                    public void onPositiveButtonClick() {
                        finish();
                    }

                    @Override
                    public void onNegativeButtonClick() {

                    }
                });
            }
        }


    }

    /**
     * Only a payload that passes isGenuineAttestation updates key_rooted_device: ctsProfileMatch
     * true clears the flag, while false or missing sets "rooted". A failed check, or any parse,
     * trust or signature exception, leaves the stored value unchanged.
     */
    private void callOnSuccessCode(SafetyNetApi.AttestationResponse response, byte[] nonce) {
        String jwsResult = response.getJwsResult();

        try {
            JWSObject jwsObject = JWSObject.parse(jwsResult);
            Log.d(TAG, "header = " + jwsObject.getHeader());
            Log.d(TAG, "header = " + jwsObject.getHeader().getX509CertChain());
            Log.d(TAG, "payload = " + jwsObject.getPayload().toJSONObject());
            Log.d(TAG, "signature = " + jwsObject.getSignature());
            Log.d(TAG, "signature = " + jwsObject.getSignature().decodeToString());


            if (jwsObject.getPayload() != null && isGenuineAttestation(jwsObject, nonce)) {
                if (parseSafetyNetResponse(jwsObject.getPayload().toString())) {
                    MySharePreference.getInstance(this).setStringInPref("key_rooted_device", "");
                } else {
                    MySharePreference.getInstance(this).setStringInPref("key_rooted_device", "rooted");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The result counts only when its certificate chain is trusted and issued to
     * attest.android.com, its signature verifies with that certificate and it carries the nonce of
     * this request. Any other result decides nothing.
     */
    private boolean isGenuineAttestation(JWSObject jwsObject, byte[] nonce) throws Exception {
        // Certificates come from the x5c header as Base64 DER; a verdict without them is rejected.
        List<com.nimbusds.jose.util.Base64> certs = jwsObject.getHeader().getX509CertChain();
        if (certs == null || certs.isEmpty()) {
            return false;
        }
        X509Certificate[] chain = new X509Certificate[certs.size()];
        for (int i = 0; i < chain.length; i++) {
            chain[i] = X509CertUtils.parse(certs.get(i).decode());
        }
        // Initialising with a null KeyStore loads the platform's default trusted roots.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        // Throws when the chain does not lead to a trusted root.
        ((X509TrustManager) factory.getTrustManagers()[0]).checkServerTrusted(chain, "RSA");
        // Each subject alternative name is a two-element list of type and value; the leaf
        // certificate must carry attest.android.com among the values.
        boolean attestHost = false;
        if (chain[0].getSubjectAlternativeNames() != null) {
            for (List<?> name : chain[0].getSubjectAlternativeNames()) {
                attestHost = attestHost || "attest.android.com".equals(name.get(1));
            }
        }
        // The leaf key is cast to RSA, so a non-RSA key throws ClassCastException to the caller.
        // The nonce matches only if its Base64 form without line breaks equals the payload's
        // "nonce" field. optString gives "" when that field is missing, so the check then fails.
        return attestHost && jwsObject.verify(new RSASSAVerifier((RSAPublicKey) chain[0].getPublicKey()))
                && Base64.encodeToString(nonce, Base64.NO_WRAP).equals(new JSONObject(jwsObject.getPayload().toString()).optString("nonce"));
    }

    /**
     * Returns 24 random bytes followed by the bytes of data, so the length is 24 plus the encoded
     * length of data; a 32-byte string gives 56 bytes. Returns null only if writing to the
     * in-memory stream throws.
     */
    private byte[] getRequestNonce(String data) {
        SecureRandom mRandom = new SecureRandom();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] nonce = new byte[24];
        mRandom.nextBytes(nonce);
        try {
            bytes.write(nonce);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            bytes.write(data.getBytes());
        } catch (IOException e) {
            return null;
        }

        return bytes.toByteArray();
    }

    /**
     * Returns false when the payload is not JSON or lacks ctsProfileMatch, because getBoolean
     * throws and the exception is swallowed; the caller then stores "rooted".
     */
    private boolean parseSafetyNetResponse(String result) {
        boolean isValidPhone = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            isValidPhone = jsonObject.getBoolean("ctsProfileMatch");
            Log.d("NIIT", "isValidPhone = " + isValidPhone);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isValidPhone;

    }
}
