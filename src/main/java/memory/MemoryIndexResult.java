package memory;

/** The result of indexing the device's memory, handed to the memory screens that observe it. */
public class MemoryIndexResult {
}
