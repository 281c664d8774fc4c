// Stand-in for Applozic's registration answer (com.applozic.mobicomkit.api.account.register.RegistrationResponse).
package com.applozic.mobicomkit.api.account.register;

/**
 * Only toString exposes these values; Applozic's class has getters.
 */
public class RegistrationResponse {
    private final String message;
    private final String userId;

    public RegistrationResponse(String message, String userId) {
        this.message = message;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "RegistrationResponse{message='" + message + "', userId='" + userId + "'}";
    }
}
