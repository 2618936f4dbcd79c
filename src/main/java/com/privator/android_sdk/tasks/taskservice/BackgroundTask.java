package com.privator.android_sdk.tasks.taskservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base for work started through TaskService. Subclasses implement execute and may override
 * configureIntent and handleIntent to carry arguments in the Intent.
 */
public abstract class BackgroundTask {

    /**
     * Called when you need to execute your logic.
     *
     * @param context the context where the logic should be executed.
     * @return the Bundle that contains the result of your logic.
     * @throws InterruptedException
     */
    public abstract Bundle execute(Context context) throws InterruptedException;

    /**
     * Called when you need to configure the intent in order to start the background task in the {@link TaskService}.
     * You can override this method to pass arguments to your custom {@link BackgroundTask}.
     * How to pass and get arguments?
     * <pre>
     * {@code
     *     // In your MyTask.java
     *     class MyTask extended BackgroundTask {
     *
     *      private static final String KEY = "bundleStringKey_or_bundleSerializableKey_or_bundleParcelableKey"
     *
     *      // use this method to pass arguments to the task
     *      public void configureIntent(Intent intent) {
     *          intent.putExtra(KEY, "a_string_value"); // or intent.putSerializable(KEY, serializableInstance) or intent.putParcelable(KEY, parcelableInstance)
     *      }
     *
     *      // use this method to get arguments when from the intent
     *      public void handleIntent(Intent intent) {
     *          String a_string_value = intent.getStringExtra(KEY); // or (Serializable)intent.getSerializable(KEY) or  (Parcelable)intent.getParcelable(KEY)
     *      }
     *
     *      public Bundle execute(Context context) throws InterruptedException {
     *           // do your stuff and return a Bundle or null
     *      }
     *    }
     * }
     * </pre>
     *
     * @param intent The intent that will be passed in order to be executed on the {@link TaskService}
     */
    public void configureIntent(Intent intent) {

    }

    /**
     * Called when you need to handle data from the intent in order to start the background task in the {@link TaskService}.
     * You can override this method to get data from the Intent.
     * How to pass and get arguments?
     * <pre>
     * {@code
     *     // In your MyTask.java
     *     class MyTask extended BackgroundTask {
     *
     *      private static final String KEY = "bundleStringKey_or_bundleSerializableKey_or_bundleParcelableKey"
     *
     *       @Override
     *      public void handleIntent(Intent intent) {
     *          String a_string_value = intent.getStringExtra(KEY); // or (Serializable)intent.getSerializable(KEY) or  (Parcelable)intent.getParcelable(KEY)
     *      }
     *
     *      @Override
     *      public void configureIntent(Intent intent) {
     *          intent.putExtra(KEY, "a_string_value"); // or intent.putSerializable(KEY, serializableInstance) or intent.putParcelable(KEY, parcelableInstance)
     *      }
     *
     *      public Bundle execute(Context context) throws InterruptedException {
     *           // do your stuff and return a Bundle or null
     *      }
     *    }
     * }
     * </pre>
     *
     * @param intent The intent that will be passed in order to be executed on the in the {@link TaskService}
     */
    public void handleIntent(Intent intent) {

    }

    /**
     * Defines when this task should or should not be started
     *
     * @return true if the operation should be executed, false otherwise.
     */
    public Boolean isEnabled() {
        // Every task is enabled unless a subclass overrides this; start() itself does not consult
        // it.
        return true;
    }

    /**
     * Call this method to start your task.
     *
     * @param context The where the task will be executed.
     */
    public void start(Context context) {
        // Explicit intent naming TaskService, so it is delivered to that component only.
        Intent intent = new Intent(context, TaskService.class);
        // The action is the concrete subclass's fully qualified name, so each task class gets a
        // distinct action; nested or anonymous subclasses produce names containing '$'.
        intent.setAction(this.getClass().getName());
        // Runs after the action is set, so subclass extras go into the same intent; an override
        // that calls setAction would replace the class name.
        configureIntent(intent);
        // On newer Android releases startService throws IllegalStateException while the app is in
        // the background.
        context.startService(intent);
    }

}
