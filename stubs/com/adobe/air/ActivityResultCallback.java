// Stand-in for the AIR runtime's com.adobe.air.ActivityResultCallback (AIR SDK, not on Maven Central).
package com.adobe.air;

import android.content.Intent;

public interface ActivityResultCallback
{
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
