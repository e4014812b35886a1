/*
 * Turns the ViewBinding type argument of a subclass into list rows for the multi-type adapter.
 * onCreateViewHolder walks up the subclass chain to find the binding class, calls that class's
 * static inflate by reflection and wraps the result in a MultiItemViewBindingHolder.
 * onBindViewHolder casts that holder back and passes its binding to convert. The class lookup and
 * the reflective call run again for every new row, because nothing is cached.
 */
package com.dorvilin.ui.adapter.multi;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Item provider whose row is a view binding: the binding class is the provider's first type argument,
 * inflated through its static {@code inflate(LayoutInflater, ViewGroup, boolean)}; {@link #convert} fills it.
 */
public abstract class ItemViewBindingProvider<VB extends ViewBinding, C> extends BaseItemProvider<C> {

    protected abstract void convert(MultiItemViewBindingHolder<VB> holder, VB viewBinding, C item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new MultiItemViewBindingHolder<>(inflateBinding(inflater, parent), inflater);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, C item, int position) {
        // The adapter binds each holder through the provider at its view type's index, which is
        // the same provider that made it, so this cast holds.
        MultiItemViewBindingHolder<VB> bindingHolder = (MultiItemViewBindingHolder<VB>) holder;
        convert(bindingHolder, bindingHolder.viewBinding, item, position);
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        Class<?> bindingClass = findBindingClass();
        try {
            Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // A static method takes a null receiver. Attach stays false because RecyclerView adds
            // the row itself, and it fails on a row that already has a parent.
            return (VB) inflate.invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }

    private Class<?> findBindingClass() {
        Class<?> type = getClass();
        // Example: Row extends ItemViewBindingProvider<RowBinding, Book> finds RowBinding on the
        // first pass. Sub extends Row has the plain superclass Row, so the loop moves up one class
        // and finds RowBinding there.
        while (type != null && type != ItemViewBindingProvider.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    // Type variables are not Class objects and are skipped, so the nearest
                    // subclass that names a concrete binding class decides.
                    if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
            type = type.getSuperclass();
        }
        throw new IllegalStateException(getClass().getName() + " names no ViewBinding type");
    }
}
