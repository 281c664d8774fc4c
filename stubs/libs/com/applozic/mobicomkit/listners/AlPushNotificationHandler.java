// Stand-in for Applozic's push-registration callback (com.applozic.mobicomkit.listners.AlPushNotificationHandler).
package com.applozic.mobicomkit.listners;

import com.applozic.mobicomkit.api.account.register.RegistrationResponse;

public interface AlPushNotificationHandler {
    void onSuccess(RegistrationResponse registrationResponse);

    void onFailure(RegistrationResponse registrationResponse, Exception exception);
}
