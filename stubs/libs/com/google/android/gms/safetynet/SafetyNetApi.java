// Stand-in for Play services' SafetyNet API types (com.google.android.gms.safetynet.SafetyNetApi): the attestation answer.
package com.google.android.gms.safetynet;

public interface SafetyNetApi {
    class AttestationResponse {
        private String jwsResult;

        public String getJwsResult() {
            return jwsResult;
        }
    }
}
