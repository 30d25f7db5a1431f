// Stand-in for AndroidX WorkManager Operation as called under the name KeyValue: what enqueueing work gives back.
package app.util2;

public interface KeyValue {
}
