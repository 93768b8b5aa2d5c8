package app.provider;

import f4.i_2;

import app.data.ArrivalResult;
import app.data.ProviderSettings;

/** Interface for retrieving data. */
public interface TaskProvider {

  /** Retrieves a task that asynchronously yields the result. */
  i_2<ArrivalResult> getFuture();

  /** Returns the settings for the provider. */
  ProviderSettings getSettings();
}
