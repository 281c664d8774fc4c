// Stand-in for Play services' SafetyNet client (com.google.android.gms.safetynet.SafetyNetClient): there is no attestation service here, so every attestation fails with an ApiException and no verdict is ever made.
package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SafetyNetClient {
    SafetyNetClient() {
    }

    public Task<SafetyNetApi.AttestationResponse> attest(byte[] nonce, String apiKey) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "SafetyNet attestation service not available")));
    }
}
