// Stands in for the component factory of Firebase's component runtime (served by Google's repository
// only, R8-renamed into this package): makes one component from the container.
package component

interface ComponentProvider {
  fun create(container: ComponentContainer?): Any?
}
