/*
 * Builds an Annotations view over an annotation owner, using the receiver as context.
 */
package annotations.impl

import annotations.impl.Annotations
import app.structure.JavaAnnotationOwner

fun ResolverContext.createAnnotations(annotationsOwner: JavaAnnotationOwner): Annotations = AnnotationsImpl(c = this, annotationOwner = annotationsOwner)
