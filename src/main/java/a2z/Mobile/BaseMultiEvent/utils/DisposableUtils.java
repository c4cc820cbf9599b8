package a2z.Mobile.BaseMultiEvent.utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class DisposableUtils {

  private DisposableUtils() {
  }

  /** The given container while it can still take subscriptions, otherwise a new one. */
  public static CompositeDisposable reuseOrCreate(CompositeDisposable disposables) {
    if (disposables == null || disposables.isDisposed()) {
      return new CompositeDisposable();
    }
    return disposables;
  }

  public static void dispose(Disposable disposable) {
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }
}
