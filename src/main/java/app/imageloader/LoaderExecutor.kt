/*
 * Pairs the sdkInstance with a fixed pool of five threads.
 */
package app.imageloader

import app.config.SdkInstance
import java.util.concurrent.Executors

internal class LoaderExecutor(val sdkInstance: SdkInstance) {
    val executor = Executors.newFixedThreadPool(5);

}
