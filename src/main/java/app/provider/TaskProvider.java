package app.provider;

import com.google.android.gms.tasks.Task;

import app.data.ArrivalResult;
import app.data.ProviderSettings;

/** Interface for retrieving data. */
public interface TaskProvider {

  /** Retrieves a task that asynchronously yields the result. */
  Task<ArrivalResult> getFuture();

  /** Returns the settings for the provider. */
  ProviderSettings getSettings();
}
