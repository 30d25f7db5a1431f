// Stand-in for Kotlin reflection's DeclarationDescriptorVisitor as called under the name DeclarationVisitor: one
// visit method a kind of declaration, each given the visitor's data.
package descriptors

import declarations.AnnotationDeclaration
import declarations.ClassifierDeclaration
import declarations.ConstructorDeclaration
import declarations.EmptyDeclaration
import declarations.GetterDeclaration
import declarations.NullableDeclaration
import declarations.PropertyDeclaration
import declarations.RootDeclaration
import declarations.SetterDeclaration
import declarations.TypeParamDeclaration
import declarations.ValueParameterDeclaration
import declarations.VarianceDeclaration

interface DeclarationVisitor {
    fun visitClassifier(classifier: ClassifierDeclaration?, data: Any?): Any?
    fun visitNullable(declaration: NullableDeclaration?, data: Any?): Any?
    fun visitAnnotation(declaration: AnnotationDeclaration?, data: Any?): Any?
    fun visitSetter(declaration: SetterDeclaration?, data: Any?): Any?
    fun visitTypeParam(declaration: TypeParamDeclaration?, data: Any?): Any?
    fun visitEmpty(declaration: EmptyDeclaration?, data: Any?): Any?
    fun visitConstructor(declaration: ConstructorDeclaration?, data: Any?): Any?
    fun visitValueParameter(declaration: ValueParameterDeclaration?, data: Any?): Any?
    fun visitVariance(data: Any?, declaration: VarianceDeclaration?): Any?
    fun visitRoot(declaration: RootDeclaration?, data: Any?): Any?
    fun visitGetter(declaration: GetterDeclaration?, data: Any?): Any?
    fun createDelegate(declaration: CallableDeclaration?, data: Any?): Any?
    fun createPropertyHandler(property: PropertyDeclaration?, data: Any?): Any?
}
