package whatif;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.skydoves.whatif.WhatIfInlineOnly;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Kotlin extension helpers called on an Activity; the receiver comes in as the first parameter.
 */
public final class WhatIfActivityKt {

   /**
    * Executes [whatIf] with the [Bundle] of [Intent.getExtras] when the [Activity] has extras that are not empty.
    * */
   @WhatIfInlineOnly
   public static final void whatIfHasExtras(@NotNull Activity $this$whatIfHasExtras, @NotNull Function1<? super Bundle, Unit> whatIf) {
      Intent intent = $this$whatIfHasExtras.getIntent();
      Bundle extras = intent.getExtras();
      // getExtras returns null when the intent carries no extras, so check it before calling
      // isEmpty.
      if (extras != null) {
         // A non-null but empty bundle does not reach whatIf.
         if (!extras.isEmpty()) {
            whatIf.invoke(extras);
         }
      }

   }

   /**
    * Executes [whatIf] with the [Bundle] of [Intent.getExtras] when the [Activity] has extras that are not empty,
    * or [whatIfNot] when the [Activity] has no extras.
    * */
   @WhatIfInlineOnly
   public static final void whatIfHasExtrasOrElse(@NotNull Activity $this$whatIfHasExtras, @NotNull Function1<? super Bundle, Unit> whatIf, @NotNull final Function0<Unit> whatIfNot) {
      Intent intent = $this$whatIfHasExtras.getIntent();
      Bundle extras = intent.getExtras();
      if (extras != null && !extras.isEmpty()) {
         whatIf.invoke(extras);
      } else {
         whatIfNot.invoke();
      }
   }
}
