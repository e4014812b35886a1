// Stands in for the component container of Firebase's component runtime (served by Google's repository
// only, R8-renamed into this package): what a component factory is handed when it makes its component.
package component

interface ComponentContainer
