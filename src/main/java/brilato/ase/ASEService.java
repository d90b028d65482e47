/*
 * Declares the single factory method that hands out RunnableScript builders.
 */
package brilato.ase;

public interface ASEService {
    RunnableScript createExecutionBuilder();
}
