/*
 * Marks a Binding as failed, or sets its value from a Dataset together with an int hash code.
 */
package ru.dortavo.synnaps;

import ru.dortavo.configuration.proto.Binding;
import ru.dortavo.configuration.proto.Dataset;

public interface IBindings {
    public void failBinding(Binding binding);

    public void setBindingValue(int hashCode, Binding binding, Dataset dataset);
}
