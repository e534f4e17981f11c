package unnamed;

/**
 * Reports an authorisation outcome: cancellation, an error message, or user info.
 */
public interface PermissionCallback {
   String PERMISSION_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

   void onCancel();
   void onError(String errorMsg);
   void onResult(AuthUserInfo userInfo);
}
