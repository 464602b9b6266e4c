package com.ieon.dayungs

import com.facebook.CustomTabMainActivity

// The app's own Facebook custom-tab activity; CustomTabLifecycleLogger edits and records the
// dialog it opens.
class FacebookCustomTabActivity : CustomTabMainActivity()
