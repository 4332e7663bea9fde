/*
 * Presents a getter function, plus an optional setter, as a property descriptor that takes its
 * name from an overridden property.
 */
package app.descriptor

import annotations.Annotations
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import descriptors.PropertyDescriptor

/**
 * Modality, visibility and source come from the getter, and the boolean argument is true only when
 * a setter exists.
 */
class SyntheticPropertyDescriptor(
    ownerDescriptor: ClassDescriptor,
    val getterMethod: FunctionDescriptor,
    val setterMethod: FunctionDescriptor?,
    val overriddenProperty: PropertyDescriptor
) : PropertyDescriptorBase(
    ownerDescriptor, Annotations.EMPTY, getterMethod.modality, getterMethod.visibility,
    setterMethod != null, overriddenProperty.name, getterMethod.source, null,
    CallableMemberDescriptor.Kind.DECLARATION, false, null,
)
