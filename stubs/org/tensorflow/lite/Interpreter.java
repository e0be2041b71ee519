// Stand-in for TensorFlow Lite's Interpreter: the real one ships Android-only natives and the
// app's models are not in the project. It runs no network: run() fills the output array from the
// input array by nearest-index resampling of the flattened values.
package org.tensorflow.lite;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;

public final class Interpreter {
    private ByteBuffer model;

    /**
     * The options are ignored here, whereas TensorFlow Lite's Interpreter applies the thread count
     * and NNAPI setting.
     */
    public Interpreter(ByteBuffer model, Options options) {
        this.model = model;
    }

    /**
     * Only float arrays, nested or flat, are read; a ByteBuffer, which TensorFlow Lite accepts,
     * fails in Array.getLength.
     */
    public void run(Object input, Object output) {
        float[] in = new float[count(input)];
        flatten(input, in, 0);
        float[] out = new float[count(output)];
        for (int i = 0; i < out.length; i++) {
            out[i] = in[(int) ((long) i * in.length / out.length)];
        }
        fill(output, out, 0);
    }

    public void close() {
        model = null;
    }

    private static int count(Object array) {
        if (array instanceof float[]) {
            return ((float[]) array).length;
        }
        int n = 0;
        for (int i = 0; i < Array.getLength(array); i++) {
            n += count(Array.get(array, i));
        }
        return n;
    }

    private static int flatten(Object array, float[] dst, int at) {
        if (array instanceof float[]) {
            float[] values = (float[]) array;
            System.arraycopy(values, 0, dst, at, values.length);
            return at + values.length;
        }
        for (int i = 0; i < Array.getLength(array); i++) {
            at = flatten(Array.get(array, i), dst, at);
        }
        return at;
    }

    private static int fill(Object array, float[] src, int at) {
        if (array instanceof float[]) {
            float[] values = (float[]) array;
            System.arraycopy(src, at, values, 0, values.length);
            return at + values.length;
        }
        for (int i = 0; i < Array.getLength(array); i++) {
            at = fill(Array.get(array, i), src, at);
        }
        return at;
    }

    public static class Options {
        public int numThreads = -1;
        public boolean useNNAPI;

        public Options setNumThreads(int numThreads) {
            this.numThreads = numThreads;
            return this;
        }

        public Options setUseNNAPI(boolean useNNAPI) {
            this.useNNAPI = useNNAPI;
            return this;
        }
    }
}
