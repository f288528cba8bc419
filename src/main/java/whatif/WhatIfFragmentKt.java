package whatif;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.skydoves.whatif.WhatIfInlineOnly;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Kotlin extension helpers called on a Fragment; each one reads its value once and passes that
 * same reference to the callback.
 */
public final class WhatIfFragmentKt {

   /**
    * Executes [whatIf] with the [Activity] of the [Fragment] when it is not null.
    * */
   @WhatIfInlineOnly
   public static final void whatIfNotNullActivity(@NotNull Fragment $this$whatIfNotNullActivity, @NotNull Function1<? super FragmentActivity, Unit> whatIf) {
      // getActivity is null while the fragment is not attached, so whatIf runs only when attached.
      FragmentActivity activity = $this$whatIfNotNullActivity.getActivity();
      if (activity != null) {
         whatIf.invoke(activity);
      }

   }

   /**
    * Executes [whatIf] with the [Activity] of the [Fragment] when it is not null, otherwise [whatIfNot].
    * */
   @WhatIfInlineOnly
   public static final void whatIfNotNullActivityOrElse(@NotNull Fragment $this$whatIfNotNullActivity, @NotNull Function1<? super FragmentActivity, Unit> whatIf, @NotNull final Function0<Unit> whatIfNot) {
      FragmentActivity activity = $this$whatIfNotNullActivity.getActivity();
      // Exactly one of the two callbacks runs on each call.
      if (activity != null) {
         whatIf.invoke(activity);
      } else {
         whatIfNot.invoke();
      }

   }

   /**
    * Executes [whatIf] with the arguments [Bundle] of the [Fragment] when they are not null.
    */
   @WhatIfInlineOnly
   public static final void whatIfNotNullArguments(@NotNull Fragment $this$whatIfNotNullArguments, @NotNull Function1<? super Bundle, Unit> whatIf) {
      // Arguments stay null unless a bundle was set on the fragment, so whatIf is skipped in that
      // case.
      Bundle arguments = $this$whatIfNotNullArguments.getArguments();
      if (arguments != null) {
         whatIf.invoke(arguments);
      }

   }

   /**
    * Executes [whatIf] with the [Context] of the [Fragment] when it is not null.
    * */
   @WhatIfInlineOnly
   public static final void whatIfNotNullContext(@NotNull Fragment $this$whatIfNotNullContext, @NotNull Function1<? super Context, Unit> whatIf) {
      // getContext is null before attach and after detach, so whatIf never sees a null context.
      Context context = $this$whatIfNotNullContext.getContext();
      if (context != null) {
         whatIf.invoke(context);
      }

   }

   /**
    * Executes [whatIf] with the [Context] of the [Fragment] when it is not null, otherwise [whatIfNot].
    * */
   @WhatIfInlineOnly
   public static final void whatIfNotNullContextOrElse(@NotNull Fragment $this$whatIfNotNullContext, @NotNull Function1<? super Context, Unit> whatIf, @NotNull final Function0<Unit> whatIfNot) {
      Context context = $this$whatIfNotNullContext.getContext();
      // Exactly one callback runs: whatIf with the context, or whatIfNot with nothing.
      if (context != null) {
         whatIf.invoke(context);
      } else {
         whatIfNot.invoke();
      }

   }
}
