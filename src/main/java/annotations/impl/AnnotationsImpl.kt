/*
 * Wraps a Java annotation owner as a read-only Annotations collection, turning each raw annotation
 * into a descriptor through one memoized mapping built from the context's storage. Lookups by name
 * and full iteration both draw on that mapping. Both also add a deprecation descriptor that
 * JavaAnnotationMapper derives from the owner rather than from its annotation list.
 */
package annotations.impl

import app.builtins.StandardNames
import app.descriptors.AnnotationDescriptor
import annotations.impl.Annotations
import app.mapping.JavaAnnotationMapper
import app.names.FqName
import app.storage.MemoizedNullableFunction
import app.structure.JavaAnnotation
import app.structure.JavaAnnotationOwner

class AnnotationsImpl(
    private val c: ResolverContext,
    private val annotationOwner: JavaAnnotationOwner,
    private val fromJavaSource: Boolean = false
) : Annotations {
    /**
     * Each raw annotation is mapped at most once per instance. A null mapping result is kept too,
     * so unmappable annotations are simply skipped by callers.
     */
    private val annotationCache: MemoizedNullableFunction<JavaAnnotation, AnnotationDescriptor> = c.components.storage.createMemoizedFunction { annotation ->
        JavaAnnotationMapper.mapOrResolveJavaAnnotation(annotation, c, fromJavaSource)
    }

    /**
     * A declared annotation wins. If none matches the name, or it maps to null, the mapper's
     * derived lookup is tried instead, which is where a JavaDoc deprecation is found.
     */
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? =
        annotationOwner.findAnnotation(fqName)?.let(annotationCache) ?: JavaAnnotationMapper.findMappedJavaAnnotation(fqName, annotationOwner, c)

    override val isEmpty: Boolean
        get() = annotationOwner.annotations.isEmpty() && !annotationOwner.isDeprecatedInJavaDoc

    override fun iterator(): Iterator<AnnotationDescriptor> {
        val notCompanionObjectAnnotations = annotationOwner.annotations
                .asSequence()
                .mapNotNull(annotationCache)

        val annotationFromJavaDoc =
                JavaAnnotationMapper.findMappedJavaAnnotation(StandardNames.FqNames.deprecated, annotationOwner, c)
        // The sequence is lazy, so mapping runs only as the caller iterates. A null derived
        // deprecation is dropped by filterNotNull.
        return notCompanionObjectAnnotations.plus(annotationFromJavaDoc).filterNotNull().iterator()
    }
}
