package com.calsario

import android.app.Activity
import android.os.Bundle

/**
 * Closes itself right after being created.
 */
class TransparentActivity : Activity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Finishing inside onCreate skips onStart and onResume, and onDestroy follows directly.
    finish()
  }

}
