/*
 * Builds WorkerParameters for a test that constructs a worker and calls doWork itself: a new
 * random id, empty input data, no tags, default runtime extras, zero counts, and nulls for the
 * executors and callbacks.
 */
package com.braredor.weather.forecast.outside;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.UUID;

/** Parameters for running a worker's doWork directly; the worker here reads none of them. */
final class Workers {
    static WorkerParameters parameters() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(),
                0, 0, null, null, null, null, null);
    }
}
