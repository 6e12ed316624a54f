package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One router type serves many callback interfaces. The kind value decides what target is cast to,
 * so pairing a kind with the wrong target type fails with ClassCastException on first use.
 */
public final class CallbackRouter implements ValueFunction, MessageHandler, SuccessListener, ReplyListener, OnFailureListener, Analyzer, Shutdownable, OnCompleteListener, ValueTransformer, ZoomSuggestionOptions.ZoomCallback {
   public final int kind;
   public final Object target;

   public CallbackRouter(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onMethodCall(MethodCall call, MethodResult result) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
      case 1: {
         SecretDataPersistence persistence = (SecretDataPersistence) target;
         Context context = persistence.activity;
         switch (call.method) {
         case "secretWrite": {
            Object outcome;
            try {
               Object secret = call.argument("secret");
               // A missing argument throws NullPointerException here; inside the try it becomes a
               // false reply.
               secret.getClass();
               persistence.write((String) secret);
               outcome = Result.constructor_impl(Unit.INSTANCE);
            } catch (Throwable e) {
               outcome = Result.constructor_impl(new Result.Failure(e));
            }
            // The caller only learns, as a boolean, whether the write succeeded; the exception
            // itself is dropped.
            result.success(Result.isSuccess_impl(outcome));
            return;
         }
         case "secretRead": {
            Object outcome;
            try {
               outcome = Result.constructor_impl(persistence.read());
            } catch (Throwable e) {
               outcome = Result.constructor_impl(new Result.Failure(e));
            }
            // A read failure reaches the caller as a null value, not as an error.
            result.success(!Result.isFailure_impl(outcome) ? outcome : null);
            return;
         }
         case "openBrowser": {
            Object urlArgument = call.argument("url");
            // This is outside any try, so a missing url throws out of the handler before the
            // pending result is touched.
            urlArgument.getClass();
            String url = (String) urlArgument;
            // Only one browser result waits at a time. An earlier one is answered with null so it
            // is never left unanswered.
            MethodResult previous = persistence.pendingResult;
            if (previous != null) {
               previous.success(null);
            }

            persistence.pendingResult = result;
            Intent intent = new Intent("android.intent.action.VIEW");
            // The SESSION key marks this as a Custom Tabs intent, even with a null binder.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
               Bundle session = new Bundle();
               session.putBinder("android.support.customtabs.extra.SESSION", null);
               intent.putExtras(session);
            }

            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            intent.putExtras(new Bundle());
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            String acceptLanguage = LocaleUtils.acceptLanguage();
            if (!TextUtils.isEmpty(acceptLanguage)) {
               Bundle headers;
               if (intent.hasExtra("com.android.browser.headers")) {
                  headers = intent.getBundleExtra("com.android.browser.headers");
               } else {
                  headers = new Bundle();
               }

               // An Accept-Language header that is already present is not overwritten, and an
               // empty locale string adds no header.
               if (!headers.containsKey("Accept-Language")) {
                  headers.putString("Accept-Language", acceptLanguage);
                  intent.putExtra("com.android.browser.headers", headers);
               }
            }

            ActivityOptions options;
            // On API 34 and above the options turn off sharing the app identity with the browser.
            // Below that, no options bundle is passed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
               options = ActivityOptionsFactory.create();
               ShareIdentityOptions.setShareIdentity(options, false);
            } else {
               options = null;
            }

            Bundle bundle = null;
            if (options != null) {
               bundle = options.toBundle();
            }

            intent.setData(Uri.parse(url));
            // The result is not answered here. It stays in pendingResult, and a later openBrowser
            // call answers it with null.
            context.startActivity(intent, bundle);
            return;
         }
         case "secretDelete":
            context.getSharedPreferences("duder_account", Context.MODE_PRIVATE).edit().remove("tokens").apply();
            result.success(null);
            return;
         default:
            break;
         }

         result.notImplemented();
         return;
      }
      case 4: {
         DownloadsHandler handler = (DownloadsHandler) target;
         Activity activity = handler.activity;
         // List arguments that are missing fall back to this empty list.
         List entries = EmptyListHolder.INSTANCE;
         switch (call.method) {
         case "prepareDownloads": {
            List names = (List) call.argument("names");
            if (names != null) {
               entries = names;
            }

            // Below API 29 there is no MediaStore.Downloads. The legacy path needs write
            // permission, and without it the result waits in pendingPermissionResult.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
               if (activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                  result.success(DownloadsHandler.legacyDownloads());
                  return;
               }
               handler.pendingPermissionResult = result;
               activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 11);
               return;
            }

            ArrayList uris = new ArrayList<>();
            ArrayList descriptors = new ArrayList<>();
            for (String name : (List<String>) entries) {
               ContentValues values = new ContentValues();
               values.put("_display_name", name);
               values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/DuDer");
               // is_pending 1 keeps the new file hidden from other apps until publishDownloads
               // clears it.
               values.put("is_pending", Integer.valueOf(1));
               Uri uri = activity.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
               Integer descriptor;
               if (uri != null) {
                  Object outcome;
                  try {
                     // detachFd hands the raw descriptor to the caller and the
                     // ParcelFileDescriptor no longer owns it. It stays open until closed through
                     // the "close" method or the rollback below.
                     ParcelFileDescriptor fileDescriptor = activity.getContentResolver().openFileDescriptor(uri, "w");
                     outcome = Result.constructor_impl(fileDescriptor != null
                           ? Integer.valueOf(fileDescriptor.detachFd()) : null);
                  } catch (Throwable e) {
                     outcome = Result.constructor_impl(new Result.Failure(e));
                  }

                  if (Result.isFailure_impl(outcome)) {
                     outcome = null;
                  }
                  descriptor = (Integer) outcome;
               } else {
                  descriptor = null;
               }

               // An entry is kept only when both the MediaStore row and its descriptor exist. Any
               // single failure abandons the whole batch.
               if (uri != null && descriptor != null) {
                  uris.add(uri.toString());
                  descriptors.add(descriptor);
                  continue;
               }

               // A row that was created but could not be opened is still listed, so setEntries
               // receives it along with the rest.
               if (uri != null) {
                  uris.add(uri.toString());
               }

               // Undo the partial batch: release the opened descriptors and drop the created entries.
               for (Object openDescriptor : descriptors) {
                  int fd = ((Number) openDescriptor).intValue();
                  try {
                     // adoptFd takes ownership back so close() releases the descriptor. Close
                     // failures are captured and ignored, so every descriptor is still tried.
                     ParcelFileDescriptor.adoptFd(fd).close();
                     Result.constructor_impl(Unit.INSTANCE);
                  } catch (Throwable e) {
                     Result.constructor_impl(new Result.Failure(e));
                  }
               }

               handler.setEntries(uris);
               // On a failed batch the caller gets null instead of the map.
               result.success(null);
               return;
            }

            // descriptors and entries are parallel lists: index i in each refers to the same file.
            Param[] pairs = new Param[3];
            long availableBytes = new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
            pairs[0] = new Param("descriptors", descriptors);
            pairs[1] = new Param("entries", uris);
            pairs[2] = new Param("freeBytes", availableBytes);
            result.success(MapFactory.of(pairs));
            return;
         }
         case "forget":
            result.success(null);
            return;
         case "reveal":
            activity.startActivity(new Intent("android.intent.action.VIEW_DOWNLOADS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            result.success(null);
            return;
         case "publishDownloads": {
            List requested = (List) call.argument("entries");
            if (requested != null) {
               entries = requested;
            }

            // Below API 29 nothing was marked pending, so there is nothing to publish.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
               ContentValues values = new ContentValues();
               values.put("is_pending", Integer.valueOf(0));
               for (String entry : (List<String>) entries) {
                  try {
                     // Each entry is updated on its own. A failing update neither stops the loop
                     // nor reaches the caller.
                     Result.constructor_impl(activity.getContentResolver().update(Uri.parse(entry), values, null, null));
                  } catch (Throwable e) {
                     Result.constructor_impl(new Result.Failure(e));
                  }
               }
            }

            result.success(null);
            return;
         }
         case "pick": {
            Integer max = (Integer) call.argument("max");
            int maxFiles = 0;
            if (max != null) {
               // When max is absent, maxFiles is 0.
               maxFiles = max;
            }

            // A pick that arrives while another is in flight is answered with null at once; the
            // first request keeps waiting.
            if (handler.pendingPickResult != null) {
               result.success(null);
               return;
            }

            handler.pendingPickResult = result;
            handler.maxFiles = maxFiles;
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT")
                  .addCategory("android.intent.category.OPENABLE").setType("*/*")
                  .putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            activity.startActivityForResult(intent, 10);
            return;
         }
         case "close": {
            List requested = (List) call.argument("descriptors");
            // Elements must be Numbers. A missing list closes nothing.
            for (Iterator iterator = (requested != null ? requested : entries).iterator(); iterator.hasNext();) {
               Number number = (Number) iterator.next();
               int fd = number.intValue();
               try {
                  ParcelFileDescriptor.adoptFd(fd).close();
                  Result.constructor_impl(Unit.INSTANCE);
               } catch (Throwable e) {
                  Result.constructor_impl(new Result.Failure(e));
               }
            }

            result.success(null);
            return;
         }
         case "acceptDrops":
            result.success(null);
            return;
         case "deleteDownloads": {
            List requested = (List) call.argument("entries");
            handler.setEntries(requested != null ? requested : entries);
            result.success(null);
            return;
         }
         default:
            break;
         }

         result.notImplemented();
         return;
      }
      case 10: {
         InitialState state = (InitialState) target;
         if (call.method.equals("initial")) {
            // The pending value is handed out once; later calls return null.
            state.done = true;
            result.success(state.pending);
            state.pending = null;
         } else {
            result.notImplemented();
         }
         return;
      }
      default: {
         // Every kind not listed above treats target as a Context and supports only "set".
         Context context = (Context) target;
         if (call.method.equals("set")) {
            Object arguments = call.arguments;
            arguments.getClass();
            Map map = (Map) arguments;
            SharedPreferences.Editor editor = context.getSharedPreferences("duder_texts", Context.MODE_PRIVATE).edit();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
               Object key = entry.getKey();
               Object value = entry.getValue();
               // Entries that are not String to String are skipped silently.
               if (key instanceof String && value instanceof String) {
                  editor.putString((String) key, (String) value);
               }
            }

            // apply() writes asynchronously, so success is sent before the write reaches disk.
            editor.apply();
            result.success(null);
         } else {
            result.notImplemented();
         }
         return;
      }
      }
   }

   public void analyzeImage(AnalysisImage frame) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
      case 5:
         ((CallbackRouter) target).analyzeImage(frame);
         return;
      default: {
         ImageInfo info = frame.imageInfo;
         BarcodeAnalyzer analyzer = (BarcodeAnalyzer) target;
         Image image = frame.source.getImage();
         // A frame without an underlying Image is closed and skipped.
         if (image == null) {
            frame.close();
         } else {
            CaptureMode captureMode = analyzer.captureMode;
            ScanErrorCallback errorCallback = analyzer.errorCallback;
            // In NORMAL mode only one frame is in flight. Frames arriving while analyzing is set
            // are closed unprocessed, and the delayed task is posted to the main looper after
            // delayMillis. Other modes skip this throttle.
            if (captureMode == CaptureMode.NORMAL && analyzer.analyzing) {
               frame.close();
            } else {
               if (captureMode == CaptureMode.NORMAL) {
                  analyzer.analyzing = true;
                  new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(16, analyzer), analyzer.delayMillis);
               }

               ScanState state = new ScanState();
               // One closed flag is shared by the success, failure and cancel paths below, each of
               // which may call closeImage.
               AtomicBoolean closed = new AtomicBoolean(false);
               InputImage inputImage;
               try {
                  if (analyzer.useBitmap) {
                     Bitmap bitmap = ImageConverter.toBitmap(frame);
                     try {
                        // The bitmap is recycled even when conversion throws. The InputImage is
                        // built from the converted copy kept in state.value.
                        state.value = BitmapConverter.convert(bitmap);
                     } finally {
                        bitmap.recycle();
                     }
                     inputImage = InputImage.fromBitmap((Bitmap) state.value, info.getRotationDegrees());
                  } else {
                     inputImage = analyzer.converter.convert(image, info.getRotationDegrees());
                  }
               } catch (Exception e) {
                  BarcodeAnalyzer.closeImage(closed, state, frame);
                  String localizedMessage = e.getLocalizedMessage();
                  errorCallback.report(localizedMessage == null ? e.toString() : localizedMessage);
                  return;
               }

               BarcodeScanner scanner = analyzer.scanner;
               // Without a scanner the frame is closed and no error is reported.
               if (scanner == null) {
                  BarcodeAnalyzer.closeImage(closed, state, frame);
               } else {
                  try {
                     PendingTask task = scanner.process(inputImage);
                     BarcodeResultCallback callback = new BarcodeResultCallback(analyzer, frame, inputImage, closed, state);
                     CallbackRouter successListener = new CallbackRouter(12, callback);
                     // Listeners run inline on whichever thread completes the task.
                     InlineExecutor executor = TaskExecutorHolder.DIRECT;
                     task.addOnSuccessListener(executor, successListener);
                     task.addOnFailureListener(executor, new ScanFailureCallback(analyzer, closed, state, frame));
                     task.addOnCanceledListener(executor, () -> BarcodeAnalyzer.closeImage(closed, state, frame));
                  } catch (Exception e) {
                     BarcodeAnalyzer.closeImage(closed, state, frame);
                     String localizedMessage = e.getLocalizedMessage();
                     errorCallback.report(localizedMessage == null ? e.toString() : localizedMessage);
                  }
               }
            }
         }
         return;
      }
      }
   }

   @Override
   public ListenableFuture apply(Object input) {
      return (ListenableFuture) ((Function) this.target).apply(input);
   }

   @Override
   public void onImageAvailable(FrameReader reader) {
      try {
         int kind = this.kind;
         Object target = this.target;
         switch (kind) {
         case 11: {
            CountingImageListener listener = (CountingImageListener) target;
            synchronized (listener.lock) {
               // Only the counter is guarded by the lock; process runs outside it.
               listener.mCount++;
            }
            listener.process(reader);
            return;
         }
         default: {
            ConvergedImageCollector collector = (ConvergedImageCollector) target;
            try {
               ImageProxy image = reader.acquireLatestImage();
               if (image != null) {
                  ImageQueue queue = collector.queue;
                  ImageInfo info = image.getImageInfo();
                  boolean isCamera2Info = info instanceof Camera2ImageInfo;
                  ImageProxy oldest = null;
                  CaptureResultInfo captureResult;
                  if (isCamera2Info) {
                     captureResult = ((Camera2ImageInfo) info).captureResult;
                  } else {
                     captureResult = null;
                  }

                  // Only frames with settled focus, exposure and white balance are queued.
                  if (captureResult == null
                        || (captureResult.afState() != AfState.LOCKED_FOCUSED && captureResult.afState() != AfState.PASSIVE_FOCUSED
                        || (captureResult.aeState() != AeState.CONVERGED || captureResult.awbState() != AwbState.CONVERGED))) {
                     queue.closeCallback.getClass();
                     image.close();
                  } else {
                     synchronized (queue.imageQueueLock) {
                        // The queue keeps at most three frames, newest at the front. The oldest is
                        // evicted when the queue is full.
                        if (queue.imageQueue.size() >= 3) {
                           oldest = queue.removeOldest();
                        }
                        queue.imageQueue.addFirst(image);
                     }

                     // The evicted frame is closed outside the lock.
                     if (queue.closeCallback != null && oldest != null) {
                        oldest.close();
                     }
                  }
               }
            } catch (IllegalStateException e) {
               // A failed acquire is logged and the frame skipped rather than thrown.
               if (CameraLog.isErrorEnabled()) {
                  Log.e("CXCP", "Failed to acquire latest image");
               }
            }
            return;
         }
         }
      } catch (Throwable thrown) {
         // Any Throwable, checked ones included, is rethrown unchanged without wrapping.
         throw rethrow(thrown);
      }
   }

   @Override
   public void onSuccess(Object value) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
      case 12:
         ((BarcodeResultCallback) target).accept(value);
         return;
      default:
         ((ResultCallback) target).accept(value);
         return;
      }
   }

   @Override
   public Object shutdown(FutureCompleter completer) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
      case 0:
         ((Job) target).addCompletionHandler(new Function(1, completer));
         return "Job.asListenableFuture";
      case 2: {
         CameraRepository repository = (CameraRepository) target;
         synchronized (repository.lock) {
            repository.shutdownCause = completer;
         }
         return "CameraRepository-deinit";
      }
      default: {
         CameraXInitializer initializer = (CameraXInitializer) target;
         initializer.globalCameraState.close();
         // Checking isInitialized first keeps shutdown from creating the camera state just to
         // reset it.
         if (initializer.initializeCameraXLazy.isInitialized()) {
            CameraState cameraState = (CameraState) initializer.initializeCameraXLazy.getValue();
            synchronized (cameraState.lock) {
               cameraState.scheduler.disable();
               cameraState.pending.clear();
               cameraState.generation = -1;
            }
         }

         CameraRepository repository = initializer.cameraCoordinator;
         Object lock = repository.lock;
         ListenableFuture future;
         synchronized (lock) {
            // With no cameras left, an existing shutdown future is reused, otherwise EMPTY_FUTURE.
            boolean empty = repository.cameras.isEmpty();
            future = repository.shutdownFuture;
            if (empty) {
               if (future == null) {
                  future = EmptyFutures.EMPTY_FUTURE;
               }
            } else {
               if (future == null) {
                  // The future is created once and cached, so repeated shutdowns while cameras
                  // remain share it. Kind 2 stores its completer in the repository.
                  future = CompleterFutures.getFuture(new CallbackRouter(2, repository));
                  repository.shutdownFuture = future;
               }

               // Cameras are recorded as pending before release starts. The map is then cleared,
               // so a later shutdown takes the empty branch.
               repository.pendingCameras.addAll(repository.cameras.values());
               for (Camera camera : repository.cameras.values()) {
                  camera.release().addListener(new TaskAction(7, repository, camera), ExecutorProvider.executor());
               }
               repository.cameras.clear();
            }
         }

         // This runs on initializer.executor once the repository future completes.
         future.addListener(new TaskAction(9, initializer, completer), initializer.executor);
         return "CameraX shutdownInternal";
      }
      }
   }

   @Override
   public void onKeyEventReply(Object reply) {
      // target is another router, whose own target is the KeyEventHandler.
      CallbackRouter router = (CallbackRouter) this.target;
      boolean handled = false;
      // A null reply or an unreadable "handled" field counts as not handled.
      if (reply != null) {
         try {
            handled = ((JSONObject) reply).getBoolean("handled");
         } catch (JSONException e) {
            Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
         }
      }

      ((KeyEventHandler) router.target).complete(handled);
   }

   @Override
   public void onComplete(PendingTask task) {
      BarcodeScanner scanner = (BarcodeScanner) this.target;
      // The scanner is closed whatever the task's outcome.
      scanner.close();
   }

   @Override
   public void onFailure(Exception e) {
      ScanErrorCallback reporter = (ScanErrorCallback) this.target;
      String localizedMessage = e.getLocalizedMessage();
      // This falls back to toString() when there is no localized message.
      reporter.report(localizedMessage == null ? e.toString() : localizedMessage);
   }

   /**
    * Returns false only when no camera is bound. With a camera but no control, it returns true
    * without changing zoom.
    */
   public boolean setZoom(float zoom) {
      ZoomHolder holder = (ZoomHolder) this.target;
      try {
         BarcodeAnalyzer analyzer = holder.analyzer;
         BoundCamera camera = analyzer.camera;
         if (camera == null) {
            throw new ZoomUnavailableException();
         }

         CameraControlHandle control = camera.getCameraControl();
         if (control != null) {
            ((ZoomControl) control).setZoomRatio(zoom);
         }
         return true;
      } catch (ZoomUnavailableException e) {
         return false;
      }
   }

   @Override
   public Object transform(Object input) {
      return ((VoidFunction) this.target).transform(input);
   }

   /**
    * Erasure lets a checked Throwable pass as unchecked. The RuntimeException return type lets
    * callers write throw rethrow(e), though the method never returns.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
